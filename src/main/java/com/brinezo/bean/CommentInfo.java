/*
 * One product review: the reviewer's avatar and nickname, the text, the creation time and the
 * shop's reply, all strings exposed only through getters.
 */
package com.brinezo.bean;

/** 商品评价 */
public class CommentInfo {
    private String avatar;
    private String nickname;
    private String content;
    private String created;
    private String reply;    // 店家回复

    public String getAvatar() { return avatar; }
    public String getNickname() { return nickname; }
    public String getContent() { return content; }
    public String getCreated() { return created; }
    public String getReply() { return reply; }
}
