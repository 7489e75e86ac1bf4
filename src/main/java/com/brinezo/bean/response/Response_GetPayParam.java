package com.brinezo.bean.response;

/** 支付所需参数，data 为支付串 */
public class Response_GetPayParam extends Response_Data<String> {
}
