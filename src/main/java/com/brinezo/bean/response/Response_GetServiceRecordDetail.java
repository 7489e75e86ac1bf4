package com.brinezo.bean.response;

import com.brinezo.bean.ServiceRecordDetail;

/** 报事报修详情 */
public class Response_GetServiceRecordDetail extends Response_Data<ServiceRecordDetail> {
}
