package com.brinezo.bean.response;

import com.brinezo.bean.BBSPageInfoTrue;
import java.util.List;

/** 小区的论坛板块 */
public class Response_GetBBSCategory extends Response_Data<List<BBSPageInfoTrue>> {
}
