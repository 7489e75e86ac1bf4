/*
 * Carries the check result for a chosen colour and size: the matching item id used when ordering,
 * its stock count and its price as text.
 */
package com.brinezo.bean.response;

/** 所选规格（颜色+尺寸）的库存与价格 */
public class Response_SpecVerificationInfo extends Response_Data<Response_SpecVerificationInfo.SpecVerification> {

    public static class SpecVerification {
        private String id;    // 该规格商品的 goods_id，下单用
        private int storage;    // 库存
        private String price;

        public String getId() { return id; }
        public int getStorage() { return storage; }
        public String getPrice() { return price; }
    }
}
