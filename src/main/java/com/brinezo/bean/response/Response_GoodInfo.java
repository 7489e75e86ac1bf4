package com.brinezo.bean.response;

import com.brinezo.bean.GoodInfo;

/** 商品详情 */
public class Response_GoodInfo extends Response_Data<GoodInfo> {
}
