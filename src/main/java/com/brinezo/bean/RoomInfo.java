/*
 * A bound house. isCertified holds display text rather than a flag, so checks must compare against
 * those exact strings.
 */
package com.brinezo.bean;

/** 已绑定的房屋 */
public class RoomInfo {
    private String roomId;
    private String roomName;
    private String communityName;
    private String isCertified;    // "已认证" 或 "未认证"

    public String getRoomId() { return roomId; }
    public String getRoomName() { return roomName; }
    public String getCommunityName() { return communityName; }
    public String getIsCertified() { return isCertified; }
}
