package com.brinezo.bean.event;

/** 事件：收货地址已新增或修改 */
public class AfterAddressAdd {
}
