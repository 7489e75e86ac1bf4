/*
 * Checks mobile numbers against a precompiled pattern after trimming, so surrounding spaces are
 * accepted and null gives false.
 */
package com.brinezo.utils.assit;

import java.util.regex.Pattern;

/**
 * 常用校验
 */
public class CommonUtils {

    /** 中国大陆手机号: 1开头, 第二位3-9, 共11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
