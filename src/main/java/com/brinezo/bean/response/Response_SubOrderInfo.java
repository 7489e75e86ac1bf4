package com.brinezo.bean.response;

import com.brinezo.bean.SubOrder;
import java.util.List;

/** 订单列表（每项为一件商品） */
public class Response_SubOrderInfo extends Response_Data<List<SubOrder>> {
}
