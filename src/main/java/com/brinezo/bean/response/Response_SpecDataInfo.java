/*
 * Carries a spec response whose data holds the available colour and size lists, which SpecData
 * exposes read-only through getters.
 */
package com.brinezo.bean.response;

import java.util.List;

/** 商品规格：可选颜色与尺寸 */
public class Response_SpecDataInfo extends Response_Data<Response_SpecDataInfo.SpecData> {

    public static class SpecData {
        private List<String> color;
        private List<String> size;

        public List<String> getColor() { return color; }
        public List<String> getSize() { return size; }
    }
}
