package com.brinezo.bean.response;

/** 用户头像，data 为图片路径 */
public class Response_GetAvatar extends Response_Data<String> {
}
