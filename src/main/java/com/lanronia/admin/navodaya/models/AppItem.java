/*
 * Bean with a getter and a setter for each of five string fields. AppListAdapter shows name,
 * language and download as row text and loads url as the row's icon image.
 */
package com.lanronia.admin.navodaya.models;

public class AppItem {
    private String name;
    private String url;
    private String language;
    private String playstore;
    private String download;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlaystore() {
        return playstore;
    }

    public void setPlaystore(String playstore) {
        this.playstore = playstore;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
