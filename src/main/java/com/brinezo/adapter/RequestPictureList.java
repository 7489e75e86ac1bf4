package com.brinezo.adapter;

/**
 * One picture path of a service (a piece of its comma-separated picture list).
 */
public class RequestPictureList {

    private String picture;

    public RequestPictureList(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }
}
