package com.brinezo.bean.response;

/** 带 data 的响应，各 Response_X 以 data 的类型继承它 */
public class Response_Data<T> extends Response_Base_NoData {
    private T data;

    public T getData() { return data; }
}
