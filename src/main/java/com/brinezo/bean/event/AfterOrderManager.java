package com.brinezo.bean.event;

/** 事件：订单状态变化（评价、取消等） */
public class AfterOrderManager {
}
