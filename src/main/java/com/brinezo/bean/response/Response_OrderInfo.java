package com.brinezo.bean.response;

/** 商品下单，data 为订单 id */
public class Response_OrderInfo extends Response_Data<String> {
}
