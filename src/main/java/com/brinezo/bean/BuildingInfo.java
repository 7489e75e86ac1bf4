/*
 * A building's id and display name, both strings from the server.
 */
package com.brinezo.bean;

/** 楼栋（添加房屋时选择） */
public class BuildingInfo {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
