/*
 * One forum section, carrying its community's id and name along with its own category id and name,
 * so a list of these can be grouped by community.
 */
package com.brinezo.bean;

/** 论坛板块（属于某小区） */
public class BBSPageInfoTrue {
    private String commId;
    private String commName;
    private String categroyId;
    private String categroyName;

    public String getCommId() { return commId; }
    public String getCommName() { return commName; }
    public String getCategroyId() { return categroyId; }
    public String getCategroyName() { return categroyName; }
}
