// Stand-in for the Umeng push SDK's click activity: hands the Intent it was started with to onMessage, as a vendor-channel click does.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /** Receives the clicked message's Intent (its "body" extra holds the message JSON). */
    public void onMessage(Intent intent) {
    }
}
