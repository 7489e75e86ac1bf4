package com.brinezo.bean.response;

import com.brinezo.bean.RoomInfo;
import java.util.List;

/** 已绑定的房屋 */
public class Response_GetRoomInfo extends Response_Data<List<RoomInfo>> {
}
