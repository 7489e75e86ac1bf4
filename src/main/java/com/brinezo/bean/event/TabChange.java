package com.brinezo.bean.event;

/** 事件：主页切换到第 position 个标签（0 商城，1 物管，2 我的） */
public class TabChange {
    private final int position;

    public TabChange(int position) { this.position = position; }

    public int getPosition() { return position; }
}
