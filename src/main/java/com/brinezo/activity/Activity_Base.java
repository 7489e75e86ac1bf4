/*
 * The base class for the app's screens. onCreate registers each instance with the ActivityManager
 * singleton, and onDestroy removes it again after dismissing any progress dialog. Subclasses raise
 * the connecting flag before a request and clear it in the request's callbacks. They share one
 * progress dialog per activity, which is reused, and one-button alert dialogs; both dialog methods
 * return without showing anything once the activity is finishing.
 */
package com.brinezo.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.ActivityManager;

/**
 * 所有界面的基类: 登记到ActivityManager, 提供网络请求状态、进度框和提示框
 */
public class Activity_Base extends AppCompatActivity {

    /** 日志标签: 界面的类名 */
    protected final String TAG = getClass().getSimpleName();

    /** 是否正在请求网络, 请求期间界面忽略点击 */
    private boolean connecting = false;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here, before super.onDestroy, keeps a showing dialog from outliving the
        // activity's window.
        hideProgressBar();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Application_Mine getApplicationMine() {
        return Application_Mine.getInstance();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * 显示进度框(不可取消), 再次调用只更新文字
     */
    public void showProgressBar(String message) {
        // No dialog is created or shown for a finishing activity, whose window may already be
        // going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is created lazily and kept in this field, so hideProgressBar and onDestroy
        // always act on the same instance that was shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 只有"确定"按钮的提示框, 默认不可取消
     */
    public void showAlertDialog(int messageRes, DialogInterface.OnClickListener listener) {
        showAlertDialog(messageRes, false, listener);
    }

    public void showAlertDialog(int messageRes, boolean cancelable, DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        new UIAlertView.Builder(this).setMessage(messageRes).setCancelable(cancelable)
                .setPositiveButton(R.string.ok, listener).create().show();
    }
}
