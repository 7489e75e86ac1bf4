/*
 * One product. price is kept as text, so any sum needs parsing first, and storeId and shopName tie
 * the product to its seller.
 */
package com.brinezo.bean;

/** 商品 */
public class GoodInfo {
    private String id;
    private String name;
    private String picture;
    private String price;
    private String shopName;
    private String storeId;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPicture() { return picture; }
    public String getPrice() { return price; }
    public String getShopName() { return shopName; }
    public String getStoreId() { return storeId; }
}
