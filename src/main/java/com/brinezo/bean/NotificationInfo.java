/*
 * A property notice that can pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the five strings in the same order: sid, title, content, time,
 * isCheck. If one side is reordered without the other, each value lands in the wrong field. The
 * no-argument constructor and setters let code build an instance by hand.
 */
package com.brinezo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 物业通知（列表项；推送时作为 Parcelable 传递） */
public class NotificationInfo implements Parcelable {
    private String sid;
    private String title;
    private String content;    // HTML
    private String time;
    private String isCheck;    // "1" 为已读

    public NotificationInfo() {
    }

    /**
     * This reads the strings back in exactly writeToParcel's order.
     */
    protected NotificationInfo(Parcel in) {
        sid = in.readString();
        title = in.readString();
        content = in.readString();
        time = in.readString();
        isCheck = in.readString();
    }

    public String getSid() { return sid; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getTime() { return time; }
    public String getIsCheck() { return isCheck; }
    public void setSid(String sid) { this.sid = sid; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setTime(String time) { this.time = time; }
    public void setIsCheck(String isCheck) { this.isCheck = isCheck; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(isCheck);
    }

    /**
     * It returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this field to rebuild instances, so it must stay public static final and
     * keep the name CREATOR.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) { return new NotificationInfo(in); }

        @Override
        public NotificationInfo[] newArray(int size) { return new NotificationInfo[size]; }
    };
}
