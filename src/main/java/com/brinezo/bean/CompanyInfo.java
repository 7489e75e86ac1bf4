/*
 * A bound property company's id and name, both strings, read-only.
 */
package com.brinezo.bean;

/** 账号已绑定的物业公司 */
public class CompanyInfo {
    private String companyId;
    private String companyName;

    public String getCompanyId() { return companyId; }
    public String getCompanyName() { return companyName; }
}
