/*
 * Typed form of a push message: body carries the title and the HTML text, and extra carries the
 * routing data. The setters let code assemble an instance from parts. extra_type is an int, so an
 * unset value equals 0, the repair type.
 */
package com.brinezo.bean;

/** 友盟推送消息内容：{"body":{"title","text"},"extra":{"extra_type","extra_id","extra_comId"}} */
public class UMMessageInfo {
    private Body body;
    private Extra extra;

    public Body getBody() { return body; }
    public Extra getExtra() { return extra; }
    public void setBody(Body body) { this.body = body; }
    public void setExtra(Extra extra) { this.extra = extra; }

    public static class Body {
        private String title;
        private String text;    // HTML

        public String getTitle() { return title; }
        public String getText() { return text; }
    }

    public static class Extra {
        private int extra_type;    // 0 报事报修，1 物业通知
        private String extra_id;    // 报事报修的 serviceId
        /**
         * This id comes as a string, separate from extra_id, so one message can name both a
         * company and a record.
         */
        private String extra_comId;    // 公司 id

        public int getExtra_type() { return extra_type; }
        public String getExtra_id() { return extra_id; }
        public String getExtra_comId() { return extra_comId; }
    }
}
