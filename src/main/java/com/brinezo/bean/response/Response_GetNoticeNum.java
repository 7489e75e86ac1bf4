/*
 * data is a nested pair of int badge counts, and each reads 0 when it is never set.
 */
package com.brinezo.bean.response;

/** 角标数字 */
public class Response_GetNoticeNum extends Response_Data<Response_GetNoticeNum.NoticeNum> {

    public static class NoticeNum {
        private int t;    // 未读通知数
        private int f;    // 未读报事报修记录数

        public int getT() { return t; }
        public int getF() { return f; }
    }
}
