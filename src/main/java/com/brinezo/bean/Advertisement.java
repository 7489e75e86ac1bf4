/*
 * One advertisement slot. The string type chooses whether productid or link is the target, and
 * orderNum is text, so ordering slots needs parsing or string comparison.
 */
package com.brinezo.bean;

/** 商城/物管页广告位 */
public class Advertisement {
    private String picture;
    private String link;
    private String type;    // "1" 打开商品 productid，否则打开 link
    private String productid;
    private String orderNum;    // "1"~"4" 广告位

    public String getPicture() { return picture; }
    public String getLink() { return link; }
    public String getType() { return type; }
    public String getProductid() { return productid; }
    public String getOrderNum() { return orderNum; }
}
