/*
 * One forum post, shared by list and detail responses. The getters for the t-prefixed fields are
 * spelled gettUser and so on, matching the field names letter for letter. replayNum is an int, so
 * an unset count reads as 0.
 */
package com.brinezo.bean;

/** 论坛帖子（列表项与详情） */
public class BBSArticle {
    private String id;
    private String topicTitle;
    private String content;
    private String tUser;    // 发帖人
    private String tUserAvator;
    private String tTime;
    private int replayNum;    // 评论数

    public String getId() { return id; }
    public String getTopicTitle() { return topicTitle; }
    public String getContent() { return content; }
    public String gettUser() { return tUser; }
    public String gettUserAvator() { return tUserAvator; }
    public String gettTime() { return tTime; }
    public int getReplayNum() { return replayNum; }
}
