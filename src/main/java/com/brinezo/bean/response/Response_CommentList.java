package com.brinezo.bean.response;

import com.brinezo.bean.CommentInfo;
import java.util.List;

/** 商品评价列表 */
public class Response_CommentList extends Response_Data<List<CommentInfo>> {
}
