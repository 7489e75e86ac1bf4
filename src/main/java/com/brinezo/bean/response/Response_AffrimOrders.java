package com.brinezo.bean.response;

import com.brinezo.bean.SubOrder;
import java.util.List;

/** 订单详情：订单中的商品 */
public class Response_AffrimOrders extends Response_Data<List<SubOrder>> {
}
