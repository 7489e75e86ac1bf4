/*
 * The signed-in user. userId and mobilePhone have no setters, while the name and both avatar
 * fields do, so a profile edit can update only those three in place. member_avatar and url_avatar
 * are kept as separate strings.
 */
package com.brinezo.bean;

/** 当前用户 */
public class UserInfo {
    private String userId;
    private String userName;
    private String mobilePhone;
    private String member_avatar;
    private String url_avatar;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getMobilePhone() { return mobilePhone; }
    public String getMember_avatar() { return member_avatar; }
    public String getUrl_avatar() { return url_avatar; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUrl_avatar(String url_avatar) { this.url_avatar = url_avatar; }
    public void setMember_avatar(String member_avatar) { this.member_avatar = member_avatar; }
}
