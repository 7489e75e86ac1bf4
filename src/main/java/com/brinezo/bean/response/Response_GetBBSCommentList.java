package com.brinezo.bean.response;

import com.brinezo.bean.BBSComment;
import java.util.List;

/** 帖子评论列表 */
public class Response_GetBBSCommentList extends Response_Data<List<BBSComment>> {
}
