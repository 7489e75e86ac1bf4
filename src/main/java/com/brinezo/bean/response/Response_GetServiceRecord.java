package com.brinezo.bean.response;

import com.brinezo.bean.ServiceRecordDetail;
import java.util.List;

/** 报事报修记录列表 */
public class Response_GetServiceRecord extends Response_Data<List<ServiceRecordDetail>> {
}
