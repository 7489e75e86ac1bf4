package com.brinezo.bean.response;

import com.brinezo.bean.BBSArticle;
import java.util.List;

/** 帖子列表 */
public class Response_GetBBSArticleList extends Response_Data<List<BBSArticle>> {
}
