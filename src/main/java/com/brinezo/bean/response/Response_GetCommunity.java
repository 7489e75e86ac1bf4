package com.brinezo.bean.response;

import com.brinezo.bean.CommunityInfo;
import java.util.List;

/** 公司的小区 */
public class Response_GetCommunity extends Response_Data<List<CommunityInfo>> {
}
