package com.brinezo.bean.event;

/** 事件：论坛评论成功 */
public class AfterComment {
}
