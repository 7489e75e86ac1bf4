/*
 * Splash screen that tries to log in again with the saved account and then decides where the app
 * opens. A background task reads the first AppRecord row and decrypts its password with AESUtils.
 * On the main thread, the result either sends the user to Activity_Login or starts the login
 * request. A successful login stores the user in the application object and then fetches the bound
 * companies. With no bound company the app opens Activity_AddHouse with init=1; otherwise it opens
 * Activity_Main. Any request error leads to the login page.
 */
package com.brinezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.haifeng.R;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.activity.me.Activity_AddHouse;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.utils.assit.AESUtils;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.DisplayUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @module 开始页面的启动Activity
 */
public class Activity_Prepare extends Activity_Base {

    /**
     * Runs the read of the saved credentials off the main thread; its onPostExecute starts the
     * rest of the flow.
     */
    private SimpleTask<String[]> task_prepare;
    /**
     * Set from the stored record just before the login request is sent.
     */
    private String loginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);

        try {
            DisplayUtils.setFullScreen(this);

            doTask_prepare();   // 启动自动登入的任务

        } catch (Exception e) {

            e.printStackTrace();
            // Any setup failure closes the splash screen without opening another page.
            finish();
        }
    }

    /**
     * 回到登录
     */
    private void toLoginPage() {
        IntentUtil.startActivity(this, Activity_Login.class);
        finish();
    }

    /**
     * 进入主页面
     */
    private void toMainPage() {
        IntentUtil.startActivity(this, Activity_Main.class);
        finish();
    }

    /**
     * 进入社区设置页面
     */
    private void toCommunitySettingPage() {

        IntentUtil.startActivityWithOperation(this, Activity_AddHouse.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("init", 1); // 标识为初始化
            }
        });

        finish();
    }

    /**
     * 显示SnackBar，自动登录失败了
     */
    private void showSnackBar_autoLoginFailed() {

        // LENGTH_INDEFINITE keeps the message on screen until OK is tapped, and OK goes to the
        // login page.
        CommonMethod.showSnackBar(this, R.id.containerLayout_prepare_snackBarSpace, R.string.autoLoginFailed, R.string.ok, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLoginPage();
            }
        });
    }

    private void decideToWhichActivity() {
        // 没有社区的情况下，跳转到社区设置页面
        if (CheckEmptyUtils.isEmpty(getApplicationMine().getList_boundCompany())) {
            toCommunitySettingPage();
            finish();
            return;
        }

        // 取到当前小区的flatIds
        List<String> list_tempFlatIds = new ArrayList<>();
        for (CompanyInfo currentInfo : getApplicationMine().getList_boundCompany()) {
            list_tempFlatIds.add(currentInfo.getCompanyId());
        }

        // The optional messageInfo extra given to this screen is passed on unchanged to
        // Activity_Main. Without it, Activity_Main starts with no extras.
        String messageInfoString = getIntent().getStringExtra("messageInfo");
        try {

            Log.e(getClass().getSimpleName(), "messageInfo obj =" + messageInfoString);

            if (messageInfoString == null) {
                Log.e(getClass().getSimpleName(), "messageInfo obj 是null");
                IntentUtil.startActivity(this, Activity_Main.class);
                finish();
            } else {
                Log.e(getClass().getSimpleName(), "messageInfo obj 不是null");
                Intent intent = new Intent(Activity_Prepare.this, Activity_Main.class);
                intent.putExtra("messageInfo", messageInfoString);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    private void doTask_prepare() {

        task_prepare = new SimpleTask<String[]>() {

            @Override
            protected String[] doInBackground() {
                // Stays null unless the record has both a login name and a password.
                String returnStringArray[] = null;
                AppRecord record = DataSupport.findFirst(AppRecord.class);
                if (record != null && !CheckEmptyUtils.isEmpty(record.getLoginName()) && !CheckEmptyUtils.isEmpty(record.getPassword())) {

                    String password = "";

                    returnStringArray = new String[2];
                    returnStringArray[0] = record.getLoginName();

                    try {
                        // If decryption throws, slot 1 stays null. For example, {name, null} then
                        // sends the user to the login page in onPostExecute.
                        password = AESUtils.decrypt("YOUR_DECRYPT_KEY", record.getPassword());
                        returnStringArray[1] = password;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return returnStringArray;
            }

            @Override
            protected void onPostExecute(String[] loginInfo) {
                // Runs on the main thread. The login request starts only when CheckEmptyUtils
                // finds both the array and its password non-empty; every other result opens the
                // login page.
                if (!CheckEmptyUtils.isEmpty(loginInfo))
                    if (!CheckEmptyUtils.isEmpty(loginInfo[1])) {
                        loginName = loginInfo[0];
                        sendRequest_doLogin(loginInfo[0], loginInfo[1]);
                    } else {
                        toLoginPage();
                    }
                else {
                    toLoginPage();
                }
            }
        };

        task_prepare.execute();
    }

    /***
     * @module 发送网络请求 -- 执行登陆操作
     */
    private void sendRequest_doLogin(final String loginName, final String password) {
        // 在发送请求前，应当判断是否有网络连接
        if (!NetworkUtils.isConnected(this)) {
            // Without a network only the snackbar is shown and the screen stays here; no retry or
            // other page is started.
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_prepare_snackBarSpace);
            return;
        }

        CommonRequest.doLogin(loginName, password, new CommonRequest.DoLoginListener() {

            @Override
            public void onError(int errorCode) {
                toLoginPage();
            }

            @Override
            public void onResult(UserInfo userInfo) {
                // 自动登陆成功了，将当前的user更新到全局变量里面去，然后去请求flatIds，成功后，判断进入哪个页面
                getApplicationMine().setCurrentUser(userInfo);
                // The user is stored before the company list is requested, so the routing step
                // runs with the current user already set.
                sendRequest_getBondCompany(loginName);
            }
        });
    }

    /**
     * 发送请求，获取已绑定过的社区信息
     */
    private void sendRequest_getBondCompany(final String loginName) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_prepare_snackBarSpace);
            return;
        }

        CommonRequest.getBondCompany(loginName, new CommonRequest.GetBondCompanyListener() {

            @Override
            public void onError(int errorCode) {

                // Clears the user stored by the login step, so no user is left set when the
                // company list could not be loaded.
                getApplicationMine().setCurrentUser(null);

                toLoginPage();
            }

            @Override
            public void onResult(List<CompanyInfo> list_boundCompanyInfo) {
                getApplicationMine().setList_boundCompany(list_boundCompanyInfo);
                // The list is stored first because decideToWhichActivity reads it back from the
                // application object.
                decideToWhichActivity();
            }
        });
    }

}
