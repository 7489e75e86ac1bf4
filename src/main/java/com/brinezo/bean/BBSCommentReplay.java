/*
 * The quoted original comment is built on the client with setters and then serialized into the
 * replayConcent string. It has BBSComment's display fields but no id and no replayConcent, so a
 * quote never nests another quote.
 */
package com.brinezo.bean;

/** 回复评论时引用的原评论，以 JSON 提交为 replayConcent */
public class BBSCommentReplay {
    private String tUser;
    private String tUserAvator;
    private String content;
    private String tTime;

    public String gettUser() { return tUser; }
    public String gettUserAvator() { return tUserAvator; }
    public String getContent() { return content; }
    public String gettTime() { return tTime; }
    public void settUser(String tUser) { this.tUser = tUser; }
    public void settUserAvator(String tUserAvator) { this.tUserAvator = tUserAvator; }
    public void setContent(String content) { this.content = content; }
    public void settTime(String tTime) { this.tTime = tTime; }
}
