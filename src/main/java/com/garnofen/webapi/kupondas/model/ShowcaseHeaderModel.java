package com.garnofen.webapi.kupondas.model;

/**
 * A section title of the showcase list with its icon; not sent by the server.
 */
public class ShowcaseHeaderModel {

    private final String title;
    private final int imageRes;

    public ShowcaseHeaderModel(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
