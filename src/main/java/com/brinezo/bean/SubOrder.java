/*
 * One product line within an order. id is the order-detail id while orderID names the parent
 * order, so two lines of one order share orderID but differ in id. price is text and number is an
 * int, so arithmetic that combines them needs parsing first.
 */
package com.brinezo.bean;

/** 子订单（订单中的一件商品，作为 JSON 的 "SuOrder" extra 传递） */
public class SubOrder {
    private String id;    // orderDetail id
    private String orderID;
    private String productID;
    private String productName;
    private String picture;
    private String specInfo;
    private String price;
    private int number;
    private String store_name;
    private String status;
    private String createTime;

    public String getId() { return id; }
    public String getOrderID() { return orderID; }
    public String getProductID() { return productID; }
    public String getProductName() { return productName; }
    public String getPicture() { return picture; }
    public String getSpecInfo() { return specInfo; }
    public String getPrice() { return price; }
    public int getNumber() { return number; }
    public String getStore_name() { return store_name; }
    public String getStatus() { return status; }
    public String getCreateTime() { return createTime; }
}
