package com.brinezo.bean.response;

/** 服务热度加 1，无 data */
public class Response_CataFrequencylog extends Response_Base_NoData {
}
