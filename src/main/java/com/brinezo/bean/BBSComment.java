/*
 * One forum comment. replayConcent holds the quoted comment as a raw JSON string, not an object,
 * so callers must parse it into BBSCommentReplay themselves and handle the empty case.
 */
package com.brinezo.bean;

/** 论坛评论 */
public class BBSComment {
    private String id;
    private String tUser;
    private String tUserAvator;
    private String content;
    private String tTime;
    private String replayConcent;    // 被回复评论（BBSCommentReplay 的 JSON），可为空

    public String getId() { return id; }
    public String gettUser() { return tUser; }
    public String gettUserAvator() { return tUserAvator; }
    public String getContent() { return content; }
    public String gettTime() { return tTime; }
    public String getReplayConcent() { return replayConcent; }
}
