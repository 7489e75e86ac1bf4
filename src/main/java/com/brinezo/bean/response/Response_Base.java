package com.brinezo.bean.response;

/** 通用响应，data 为字符串（如头像路径、支付串、物流信息） */
public class Response_Base extends Response_Data<String> {
}
