// Stand-in for the Umeng push SDK's notification click handler: the default actions for a clicked message.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Starts the app's launcher activity in a new task. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the message's url, if it has one. */
    public void openUrl(Context context, UMessage msg) {
        if (msg != null && !TextUtils.isEmpty(msg.url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Starts the activity class the message names, if it names one. */
    public void openActivity(Context context, UMessage msg) {
        if (msg != null && !TextUtils.isEmpty(msg.activity)) {
            context.startActivity(new Intent().setClassName(context, msg.activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Custom actions are the app's own; nothing by default. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
