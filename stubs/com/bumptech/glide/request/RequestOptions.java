/*
 * Stand-in for Glide's RequestOptions: the placeholder drawable shown until the image is loaded.
 */
package com.bumptech.glide.request;

public class RequestOptions {
    private int placeholderId;

    public RequestOptions placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }
}
