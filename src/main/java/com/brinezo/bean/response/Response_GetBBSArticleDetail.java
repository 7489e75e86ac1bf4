package com.brinezo.bean.response;

import com.brinezo.bean.BBSArticle;

/** 帖子详情 */
public class Response_GetBBSArticleDetail extends Response_Data<BBSArticle> {
}
