/*
 * Base of every response type here. isSuccess checks only for statusCode 200, so any other code,
 * including an unset 0, counts as failure.
 */
package com.brinezo.bean.response;

/** 服务器响应：statusCode 为 200 表示成功，message 为提示信息 */
public class Response_Base_NoData {
    private int statusCode;
    private String message;

    public boolean isSuccess() { return statusCode == 200; }
    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
}
