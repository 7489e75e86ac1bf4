package com.brinezo.bean.response;

import com.brinezo.bean.GoodInfo;
import java.util.List;

/** 购物车中商品的信息 */
public class Response_CartInfoList extends Response_Data<List<GoodInfo>> {
}
