package com.brinezo.bean.response;

import com.brinezo.bean.GoodInfo;

/** 单个商品信息 */
public class Response_SpecGoodsInfo extends Response_Data<GoodInfo> {
}
