package com.brinezo.bean.response;

import com.brinezo.bean.Advertisement;
import java.util.List;

/** 广告位 */
public class Response_GetAdvertisement extends Response_Data<List<Advertisement>> {
}
