package com.brinezo.bean.event;

/** 事件：用户名或密码已修改 */
public class AfterChangeNamePassword {
}
