package com.brinezo.bean.response;

import com.brinezo.bean.AllCompanyInfo;
import java.util.List;

/** 公司及其小区（communityList） */
public class Response_GetCompanyAndCommunity extends Response_Data<List<AllCompanyInfo>> {
}
