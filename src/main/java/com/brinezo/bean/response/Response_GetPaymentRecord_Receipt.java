package com.brinezo.bean.response;

import com.brinezo.bean.PaymentRecord_Receipt;
import java.util.List;

/** 缴费记录的收款单明细 */
public class Response_GetPaymentRecord_Receipt extends Response_Data<List<PaymentRecord_Receipt>> {
}
