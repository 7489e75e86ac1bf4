/*
 * One payment record. The receivable and actualPay amounts and chargeTime are strings, so any
 * arithmetic or sorting needs parsing first. With getters only, its values come entirely from the
 * JSON it is built from.
 */
package com.brinezo.bean;

/** 缴费记录（作为 JSON 的 "record" extra 传递） */
public class PaymentRecord {
    private String id;    // chargeId
    private String orderNum;
    private String payType;
    private String houseName;
    private String chargeTime;
    private String receivable;
    private String actualPay;

    public String getId() { return id; }
    public String getOrderNum() { return orderNum; }
    public String getPayType() { return payType; }
    public String getHouseName() { return houseName; }
    public String getChargeTime() { return chargeTime; }
    public String getReceivable() { return receivable; }
    public String getActualPay() { return actualPay; }
}
