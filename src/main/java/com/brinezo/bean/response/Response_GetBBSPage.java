package com.brinezo.bean.response;

import com.brinezo.bean.BBSPageInfoTrue;
import java.util.List;

/** 论坛首页：所绑定小区的全部板块 */
public class Response_GetBBSPage extends Response_Data<List<BBSPageInfoTrue>> {
}
