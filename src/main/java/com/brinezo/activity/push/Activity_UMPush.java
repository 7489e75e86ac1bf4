/*
 * Handles the tap on a push notification: the base class hands the message intent to onMessage,
 * which keeps its "body" extra, starts Activity_Prepare with that text under "messageInfo", and
 * closes itself so only the started page remains.
 */
package com.brinezo.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brinezo.activity.Activity_Prepare;
import com.brinezo.utils.assit.IntentUtil;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 收到友盟推送的消息时，通过此activity来执行接下来的动作
 */
public class Activity_UMPush extends UmengNotifyClickActivity{
    private String messageInfoString ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(this.getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Log.e(this.getClass().getSimpleName(), "onMessage");

        // Null when the push has no body; it is forwarded unchanged.
        messageInfoString = intent.getStringExtra("body") ;
        IntentUtil.startActivityWithOperation(this, Activity_Prepare.class,
                new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("messageInfo" , messageInfoString);
                    }
                });
        finish();
    }

}
