/*
 * One question node: image is the picture loaded by Glide, and answer is the correct option
 * letter.
 */
package com.lanronia.admin.navodaya.models;

public class ImageQuestion {
    private String image;
    private String answer;

    public String getImage() {
        return image;
    }

    public String getAnswer() {
        return answer;
    }
}
