package com.brinezo.bean.response;

import com.brinezo.bean.PaymentRecord_Item;
import java.util.List;

/** 缴费记录按账单类别的报表 */
public class Response_GetPaymentRecord_Item extends Response_Data<List<PaymentRecord_Item>> {
}
