/*
 * Starts activities through one private start method, which adds NEW_TASK for non-activity
 * contexts and swallows ActivityNotFoundException. Explicit starts let an optional IntentOperation
 * edit the intent first; toWebExplorer builds a view intent from a text address.
 */
package com.brinezo.utils.assit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 界面跳转
 */
public class IntentUtil {

    /** 跳转前对Intent的附加操作, 例如放入参数 */
    public interface IntentOperation {
        void operate(Intent intent);
    }

    public static void startActivity(Context context, Class<?> target) {
        startActivityWithOperation(context, target, null);
    }

    public static void startActivityWithOperation(Context context, Class<?> target, IntentOperation operation) {
        Intent intent = new Intent(context, target);
        if (operation != null) {
            operation.operate(intent);
        }
        start(context, intent);
    }

    /** 用浏览器打开网址, 没有协议头时补上 http:// */
    public static void toWebExplorer(Context context, String url) {
        if (CheckEmptyUtils.isEmpty(url)) {
            return;
        }
        String address = url.trim();
        if (!address.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            address = "http://" + address;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context without NEW_TASK throws, hence the
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
