/*
 * data is a nested PayOrder carrying the created payment order's id and its dbName string.
 */
package com.brinezo.bean.response;

/** 提交物业费账单，返回支付订单 */
public class Response_CommitPropertyCosts extends Response_Data<Response_CommitPropertyCosts.PayOrder> {

    public static class PayOrder {
        private String orderId;
        private String dbName;

        public String getOrderId() { return orderId; }
        public String getDbName() { return dbName; }
    }
}
