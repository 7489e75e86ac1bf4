/*
 * An immutable event whose final loginName is set once in the constructor.
 */
package com.brinezo.bean.event;

/** 事件：注册成功，带回登录名（手机号） */
public class AfterRegister {
    private final String loginName;

    public AfterRegister(String loginName) { this.loginName = loginName; }

    public String getLoginName() { return loginName; }
}
