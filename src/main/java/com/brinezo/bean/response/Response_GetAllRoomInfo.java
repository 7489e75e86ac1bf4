package com.brinezo.bean.response;

import com.brinezo.bean.RoomInfo;
import java.util.List;

/** 单元内的房号（添加房屋） */
public class Response_GetAllRoomInfo extends Response_Data<List<RoomInfo>> {
}
