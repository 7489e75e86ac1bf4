package com.brinezo.bean.event;

/** 事件：绑定了新房屋 */
public class AfterBindHouse {
}
