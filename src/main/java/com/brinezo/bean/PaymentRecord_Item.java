/*
 * One billing line of a payment record: start and end readings, dosage, unit price, calculation
 * method, shared cost and amount due. Every value is a string, so numeric use needs parsing and
 * must cope with empty text.
 */
package com.brinezo.bean;

/** 缴费记录按账单类别的明细 */
public class PaymentRecord_Item {
    private String time;
    private String costName;
    private String startNum;
    private String endNum;
    private String dosage;
    private String unitPrice;
    private String method;
    private String sharedPrice;
    private String shouldPay;

    public String getTime() { return time; }
    public String getCostName() { return costName; }
    public String getStartNum() { return startNum; }
    public String getEndNum() { return endNum; }
    public String getDosage() { return dosage; }
    public String getUnitPrice() { return unitPrice; }
    public String getMethod() { return method; }
    public String getSharedPrice() { return sharedPrice; }
    public String getShouldPay() { return shouldPay; }
}
