package com.brinezo.bean;

/**
 * Gson 序列化 UMessage 后的结构：其字段 a 为原始消息的 org.json.JSONObject，
 * Gson 将 JSONObject 写成 {"nameValuePairs":{...}}，其中 body、extra 亦为 JSONObject。
 */
public class UMMessageBean {
    private Json<Message> a;

    public Json<Message> getA() { return a; }

    /** 被 Gson 序列化的 JSONObject */
    public static class Json<T> {
        private T nameValuePairs;

        public T getNameValuePairs() { return nameValuePairs; }
    }

    public static class Message {
        private Json<UMMessageInfo.Body> body;
        private Json<UMMessageInfo.Extra> extra;

        public Json<UMMessageInfo.Body> getBody() { return body; }
        public Json<UMMessageInfo.Extra> getExtra() { return extra; }
    }
}
