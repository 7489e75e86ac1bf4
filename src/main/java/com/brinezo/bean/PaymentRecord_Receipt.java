/*
 * One receipt line: fee name, billing period start and end, creation and acceptance times, paid
 * amount and late fee. All are strings, so dates and amounts need parsing before any comparison or
 * sum.
 */
package com.brinezo.bean;

/** 收款单明细 */
public class PaymentRecord_Receipt {
    private String costName;
    private String startTime;
    private String endTime;
    private String createTime;
    private String acceptTime;
    private String payMoney;
    private String overdueMoney;

    public String getCostName() { return costName; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getCreateTime() { return createTime; }
    public String getAcceptTime() { return acceptTime; }
    public String getPayMoney() { return payMoney; }
    public String getOverdueMoney() { return overdueMoney; }
}
