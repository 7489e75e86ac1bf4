/*
 * A product or service category with an id, a name and a picture path, all strings.
 */
package com.brinezo.bean;

/** 商品/服务分类 */
public class ShopCategory {
    private String id;
    private String name;
    private String picture;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPicture() { return picture; }
}
