package com.brinezo.bean.response;

import com.brinezo.bean.WorkOrderType;
import java.util.List;

/** 投诉/报修类别 */
public class Response_WorkOrderType extends Response_Data<List<WorkOrderType>> {
}
