package com.brinezo.bean.event;

/** 事件：登录成功 */
public class AfterLogin {
}
