package com.brinezo.bean.response;

import com.brinezo.bean.CompanyInfo;
import java.util.List;

/** 账号已绑定的物业公司 */
public class Response_GetBondCompany extends Response_Data<List<CompanyInfo>> {
}
