/*
 * Two static screen helpers: one sets the fullscreen window flag on an activity, the other reads
 * the current display metrics.
 */
package com.brinezo.utils.assit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关
 */
public class DisplayUtils {

    /** 隐藏状态栏, 全屏显示 */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 屏幕宽高(像素), x为宽, y为高 */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current configuration, so width and height swap when the screen
        // rotates.
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
