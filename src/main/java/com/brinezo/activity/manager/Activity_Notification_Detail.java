/*
 * Shows one notification's title, time and HTML content. onCreate binds the views, sets the
 * header, then reads the intent. A push message JSON under "messageInfo" takes priority and is
 * only displayed. Otherwise a NotificationInfo JSON under "notification", as sent by the list
 * screen, is displayed and the server is told it has been read. If neither extra is present, the
 * fields stay as the layout left them.
 */
package com.brinezo.activity.manager;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.NotificationInfo;
import com.brinezo.bean.UMMessageInfo;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此类用于：消息通知详情
 */

public class Activity_Notification_Detail extends Activity_Base {

    @Bind(R.id.headerView_notificationDetail)
    HeaderView headerView;
    @Bind(R.id.textView_notificationDetail_title)
    TextView textView_title;
    @Bind(R.id.textView_notificationDetail_time)
    TextView textView_time;
    @Bind(R.id.webView_notificationDetail_content)
    WebView webView_content;

    /**
     * Parsed from str_notification and set only on the in-app path, which is the only path that
     * calls initControls and sendRequest_changeStatus.
     */
    private NotificationInfo notification;
    private String str_notification;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_detail);
        try {
            Log.e("Notification_Detail", "oncreate.");
            ButterKnife.bind(this);

            initHeaderView();
            initIntentValue();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Notification_Detail", "Exception.");
            finish();
        }
    }

    /**
     * 初始化headerView
     */

    private void initHeaderView() {
        headerView.setTitle(R.string.notificationDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * 获取传递过来的值
     */

    private void initIntentValue() {
        //友盟push
        String msgInfo = getIntent().getStringExtra("messageInfo");
        // A malformed push payload or a missing body makes the parse or getBody throw; the catch
        // swallows it and falls through to the in-app extra.
        try {
            if (!CheckEmptyUtils.isEmpty(msgInfo)) {
                UMMessageInfo info = new Gson().fromJson(msgInfo, UMMessageInfo.class);

                // An empty title falls back to the generic notification string; the push text is
                // loaded as HTML with no base URL.
                if (CheckEmptyUtils.isEmpty(info.getBody().getTitle()))
                    textView_title.setText(getResources().getString(R.string.notification));
                else
                    textView_title.setText(info.getBody().getTitle());

                webView_content.loadDataWithBaseURL(null, info.getBody().getText(), "text/html", "UTF-8", null);

                Log.e("Notification_Detail", "Notification_Detail===" + msgInfo);
                // Returning here keeps the push path from also reading the notification extra or
                // marking anything read.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //app 推送
        str_notification = getIntent().getStringExtra("notification");
        // gson.fromJson is outside any try here, so a malformed extra throws into onCreate's
        // catch, which finishes the activity.
        if (!CheckEmptyUtils.isEmpty(str_notification)) {
            if (gson == null)
                gson = new Gson();
            notification = gson.fromJson(str_notification, NotificationInfo.class);

            // The screen is filled first, then the read-status request is sent, which needs the
            // notification's sid.
            initControls();
            sendRequest_changeStatus();
        }


    }

    /**
     * 初始化数据
     */

    private void initControls() {

        // Each field is set only when it is non-empty, except the title, which falls back to the
        // generic string; empty content leaves the web view unloaded.
        if (!CheckEmptyUtils.isEmpty(notification.getTitle()))
            textView_title.setText(notification.getTitle());
        else
            textView_title.setText(getResources().getString(R.string.notification));

        if (!CheckEmptyUtils.isEmpty(notification.getContent()))
            webView_content.loadDataWithBaseURL(null, notification.getContent(), "text/html", "UTF-8", null);

        if (!CheckEmptyUtils.isEmpty(notification.getTime()))
            textView_time.setText(notification.getTime());
    }

    /**
     * 发送服务器请求，改变消息的已读状态
     */
    private void sendRequest_changeStatus() {
        Log.e("Notification_Detail", "sendRequest_changeStatus.");
        // When offline, the request is skipped without a message.
        if (!NetworkUtils.isConnected(this))
            return;

        Log.e("notificationTest", "选中的公司object=" + getApplicationMine().getChosenCompany());
        Log.e("notificationTest", "选中的公司的id=" + getApplicationMine().getChosenCompany().getCompanyId());
        Call<Response_Base_NoData> call = RequestServerCreator
                .getInstance()
                .getServerRequester()
                .changeNotificationStatus(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone(), notification.getSid());
        // Neither callback acts on the result, so success and failure look the same on screen.
        call.enqueue(new Callback<Response_Base_NoData>() {

            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t) {
            }
        });
    }

}
