package com.brinezo.bean.response;

/** 提交投诉/报修，data 为新工单 id（用于上传照片） */
public class Response_CommintWorkOrder extends Response_Data<String> {
}
