/*
 * Stored locally through LitePal, since it extends DataSupport. It keeps the remembered login and
 * the time a validation code was last requested. Elapsed time is the current time minus that mark:
 * 70000 minus 10000 is 60000 ms. A stored 0 means no request, so check for it first.
 */
package com.brinezo.bean.database;

import org.litepal.crud.DataSupport;

/** 本地记录：自动登录信息与验证码获取时间 */
public class AppRecord extends DataSupport {
    private String loginName;
    private String password;    // AES 加密后
    private long lastGetValidateCodeCountDown;    // 上次获取验证码的时间(ms)，0 为无

    public String getLoginName() { return loginName; }
    public String getPassword() { return password; }
    public long getLastGetValidateCodeCountDown() { return lastGetValidateCodeCountDown; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public void setPassword(String password) { this.password = password; }
    public void setLastGetValidateCodeCountDown(long lastGetValidateCodeCountDown) { this.lastGetValidateCodeCountDown = lastGetValidateCodeCountDown; }
}
