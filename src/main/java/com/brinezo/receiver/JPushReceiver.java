/*
 * Receives broadcasts and only logs their extras. A helper builds a system notification from a
 * JSON payload, and its "_type" field chooses the screen that opens on tap. For "0" the
 * notification detail screen gets a parcelled NotificationInfo; for "1" the service detail screen
 * gets the service id and number. Both branches use one constant as request code and notification
 * id. Because of FLAG_UPDATE_CURRENT, a newer pending intent for the same screen replaces the
 * extras of an earlier one. Any required key missing from the payload makes getString throw
 * JSONException, which the helper passes to its caller.
 */
package com.brinezo.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.haifeng.R;
import com.brinezo.activity.manager.Activity_Notification_Detail;
import com.brinezo.activity.manager.Activity_Service_Detail;
import com.brinezo.bean.NotificationInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NotifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    //通知的ID
    private static final int notificationID = 20011;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing beyond this log happens on receipt; no notification is built in this method.
        Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + intent.getExtras().toString());
    }

    /**
     * 根据推送内容发出通知，并决定点击通知后跳转的页面
     */
    private void jumpToWhichActivity(JSONObject content, String title, Context context) throws JSONException {
        /*
        * 根据type的值，来判断跳转到哪个页面
        * type: 0 物业通知
        *       1 报事报修
        * */
        if ("0".equalsIgnoreCase(content.getString("_type"))) {
            // For "0" the payload's time, content with HTML tags removed, and sid are copied, and
            // the check flag is set to "1".
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTime(content.getString("_time"));
            notificationInfo.setContent(CommonMethod.delHTMLTag(content.getString("_content")));
            notificationInfo.setSid(content.getString("_sid"));
            notificationInfo.setIsCheck("1");

            // A non-empty title passed in wins; otherwise the payload's "_title" is used.
            if (!CheckEmptyUtils.isEmpty(title)) {
                notificationInfo.setTitle(title);
            } else {
                notificationInfo.setTitle(content.getString("_title"));
            }

            Intent intent = new Intent(context, Activity_Notification_Detail.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("jPushNotificationInfo", notificationInfo);
            intent.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
            // removes any activities above an existing instance of the target in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_UPDATE_CURRENT keeps a matching existing pending intent but replaces its extras
            // with the ones from this intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotifyUtil notificationUtil = new NotifyUtil(context, notificationID);
            notificationUtil.notify_normal_singline(pendingIntent, R.mipmap.ic_launcher,
                    "您有一条新通知", "示例社区服务", CommonMethod.delHTMLTag(content.getString("_content")), true, true, false);


        } else if ("1".equalsIgnoreCase(content.getString("_type"))) {
            Intent intent = new Intent(context, Activity_Service_Detail.class);
            intent.putExtra("serviceId", content.getString("_sid"));

            if (CheckEmptyUtils.isEmpty(title)) {
                title = content.getString("_title");
            }

            // 标题形如“xxx-单号：编号”时取出单号
            String[] titleServiceNum = title.split("-单号：");
            if (!CheckEmptyUtils.isEmpty(titleServiceNum) && titleServiceNum.length == 2) {
                title = titleServiceNum[1];
            }
            intent.putExtra("serviceNum", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotifyUtil notificationUtil = new NotifyUtil(context, notificationID);
            notificationUtil.notify_normal_singline(pendingIntent, R.mipmap.ic_launcher,
                    "您有一条新通知", "示例社区服务", CommonMethod.delHTMLTag(content.getString("_content")), true, true, false);
        }
    }

}
