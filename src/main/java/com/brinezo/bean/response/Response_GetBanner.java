package com.brinezo.bean.response;

import com.brinezo.bean.BannerInfo;
import java.util.List;

/** 轮播图 */
public class Response_GetBanner extends Response_Data<List<BannerInfo>> {
}
