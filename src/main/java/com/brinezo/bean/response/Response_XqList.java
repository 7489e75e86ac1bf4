package com.brinezo.bean.response;

import com.brinezo.bean.CommunityInfo;
import java.util.List;

/** 公司的小区（同 Response_GetCommunity） */
public class Response_XqList extends Response_Data<List<CommunityInfo>> {
}
