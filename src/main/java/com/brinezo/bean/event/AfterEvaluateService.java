package com.brinezo.bean.event;

/** 事件：物管服务评价完成 */
public class AfterEvaluateService {
}
