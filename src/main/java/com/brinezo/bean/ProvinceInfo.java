/*
 * One province, city or district entry. Setters allow entries to be built on the client, and
 * toString returns area_name alone, so changing it changes what a Spinner displays.
 */
package com.brinezo.bean;

/** 省/市/区 */
public class ProvinceInfo {
    private String area_id;
    private String area_name;

    public String getArea_id() { return area_id; }
    public String getArea_name() { return area_name; }
    public void setArea_id(String area_id) { this.area_id = area_id; }
    public void setArea_name(String area_name) { this.area_name = area_name; }

    /** Spinner 显示名称 */
    @Override
    public String toString() { return area_name; }
}
