package com.brinezo.bean.response;

import com.brinezo.bean.PropertyCost;
import java.util.List;

/** 房屋的物业账单 */
public class Response_GetPropertyCosts extends Response_Data<List<PropertyCost>> {
}
