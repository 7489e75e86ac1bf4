package com.brinezo.bean.response;

import com.brinezo.bean.UserInfo;

/** 登录/注册/修改用户信息，data 为用户 */
public class Response_Login extends Response_Data<UserInfo> {
}
