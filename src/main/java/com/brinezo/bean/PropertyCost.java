/*
 * Two endpoints fill this type, so the meaning of id depends on which one produced it. Code that
 * passes an id on must know its source. cost is text.
 */
package com.brinezo.bean;

/** 物业账单（appGetFee：id 为 orderId）或账单明细项（appGetFeeDetail：id 为 generateDetailId） */
public class PropertyCost {
    private String id;
    private String itemName;
    private String cost;
    private String startTime;
    private String endTime;

    public String getId() { return id; }
    public String getItemName() { return itemName; }
    public String getCost() { return cost; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
}
