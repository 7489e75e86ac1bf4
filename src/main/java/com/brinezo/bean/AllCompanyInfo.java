/*
 * A property company's id and name. communityList is filled by only one endpoint, so it is empty
 * for other responses.
 */
package com.brinezo.bean;

import java.util.List;

/** 物业公司（全部公司列表 / 商城所选公司） */
public class AllCompanyInfo {
    private String id;
    private String companyName;
    private List<CommunityInfo> communityList;    // 仅 AppGetCompanyAndCommunity 返回

    public String getId() { return id; }
    public String getCompanyName() { return companyName; }
    public List<CommunityInfo> getCommunityList() { return communityList; }
}
