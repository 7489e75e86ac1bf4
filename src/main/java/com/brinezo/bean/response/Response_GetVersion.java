package com.brinezo.bean.response;

import com.brinezo.bean.VersionInfo;

/** 最新版本 */
public class Response_GetVersion extends Response_Data<VersionInfo> {
}
