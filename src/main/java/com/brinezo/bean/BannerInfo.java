/*
 * A carousel image path paired with its link, both plain strings.
 */
package com.brinezo.bean;

/** 轮播图 */
public class BannerInfo {
    private String picture;
    private String link;

    public String getPicture() { return picture; }
    public String getLink() { return link; }
}
