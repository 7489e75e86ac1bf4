/*
 * data holds a remote flag and the freight charge as text, so the fee must be parsed before it is
 * added to a total.
 */
package com.brinezo.bean.response;

/** 收货地址是否偏远地区及运费 */
public class Response_Expressfree extends Response_Data<Response_Expressfree.Expressfree> {

    public static class Expressfree {
        private boolean remote;    // 是否偏远地区
        private String expressfree;    // 运费

        public boolean isRemote() { return remote; }
        public String getExpressfree() { return expressfree; }
    }
}
