package com.brinezo.bean.response;

import com.brinezo.bean.AllCompanyInfo;
import java.util.List;

/** 所有物业公司 */
public class Response_GetAllCompany extends Response_Data<List<AllCompanyInfo>> {
}
