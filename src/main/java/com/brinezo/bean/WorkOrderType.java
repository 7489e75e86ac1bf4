/*
 * A complaint or repair category's id and display name.
 */
package com.brinezo.bean;

/** 投诉/报修类别 */
public class WorkOrderType {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
