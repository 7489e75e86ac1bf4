/*
 * An immutable event carrying the phone number, fixed at construction.
 */
package com.brinezo.bean.event;

/** 事件：密码重置成功，带回手机号 */
public class AfterResetPassword {
    private final String mobile;

    public AfterResetPassword(String mobile) { this.mobile = mobile; }

    public String getMobile() { return mobile; }
}
