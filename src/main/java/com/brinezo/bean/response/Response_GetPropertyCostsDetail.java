package com.brinezo.bean.response;

import com.brinezo.bean.PropertyCost;
import java.util.List;

/** 账单明细项 */
public class Response_GetPropertyCostsDetail extends Response_Data<List<PropertyCost>> {
}
