package com.brinezo.bean.response;

import com.brinezo.bean.PaymentRecord;
import java.util.List;

/** 个人缴费记录 */
public class Response_GetPaymentRecord extends Response_Data<List<PaymentRecord>> {
}
