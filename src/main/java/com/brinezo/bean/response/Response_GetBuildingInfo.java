package com.brinezo.bean.response;

import com.brinezo.bean.BuildingInfo;
import java.util.List;

/** 小区楼栋（添加房屋） */
public class Response_GetBuildingInfo extends Response_Data<List<BuildingInfo>> {
}
