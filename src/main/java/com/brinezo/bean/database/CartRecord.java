/*
 * Stored through LitePal, each row ties an account to a goodsId and a goodsNum quantity, so the
 * carts of several accounts can share the local table.
 */
package com.brinezo.bean.database;

import org.litepal.crud.DataSupport;

/** 本地购物车记录 */
public class CartRecord extends DataSupport {
    private String account;
    private String goodsId;
    private int goodsNum;

    public String getAccount() { return account; }
    public String getGoodsId() { return goodsId; }
    public int getGoodsNum() { return goodsNum; }
    public void setAccount(String account) { this.account = account; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setGoodsNum(int goodsNum) { this.goodsNum = goodsNum; }
}
