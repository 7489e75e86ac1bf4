package com.brinezo.bean.response;

import com.brinezo.bean.CommunityInfo;
import java.util.List;

/** 账号已绑定的小区（论坛） */
public class Response_GetBoundCommunity extends Response_Data<List<CommunityInfo>> {
}
