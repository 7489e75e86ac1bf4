/*
 * Holds one shipping address from the server. Every field is a string, including the region ids
 * and the default flag, and there are only getters. It implements Serializable without a
 * serialVersionUID, so Java computes one from the class shape, and adding or removing a field
 * changes that value.
 */
package com.brinezo.bean;

import java.io.Serializable;

/** 收货地址（作为 Serializable 的 "addressInfo" extra 传递） */
public class AddressInfo implements Serializable {
    private String id;
    private String true_name;
    private String mob_phone;
    private String address;
    private String area_info;    // 省市区文字
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * This is text, so checks must compare strings rather than numbers.
     */
    private String is_default;    // "1" 为默认地址
    private String comname;    // 所属小区名

    public String getId() { return id; }
    public String getTrue_name() { return true_name; }
    public String getMob_phone() { return mob_phone; }
    public String getAddress() { return address; }
    public String getArea_info() { return area_info; }
    public String getProvince_id() { return province_id; }
    public String getCity_id() { return city_id; }
    public String getArea_id() { return area_id; }
    public String getIs_default() { return is_default; }
    public String getComname() { return comname; }
}
