package com.brinezo.bean.response;

import com.brinezo.bean.NotificationInfo;
import java.util.List;

/** 物业通知列表 */
public class Response_GetNotification extends Response_Data<List<NotificationInfo>> {
}
