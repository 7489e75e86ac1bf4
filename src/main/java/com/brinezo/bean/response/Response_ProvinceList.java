package com.brinezo.bean.response;

import com.brinezo.bean.ProvinceInfo;
import java.util.List;

/** 省/市/区列表 */
public class Response_ProvinceList extends Response_Data<List<ProvinceInfo>> {
}
