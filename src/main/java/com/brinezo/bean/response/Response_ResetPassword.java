package com.brinezo.bean.response;

/** 密码重置，无 data */
public class Response_ResetPassword extends Response_Base_NoData {
}
