/*
 * A community's id and name, both strings with getters only; the one id serves both kinds of
 * lookup.
 */
package com.brinezo.bean;

/** 小区（AppCommunityListByOrgId 等返回） */
public class CommunityInfo {
    private String id;
    private String comname;

    public String getId() { return id; }
    public String getComname() { return comname; }

    /** 商城查询用的小区 id，即 id */
    public String getCommunityId() { return id; }
}
