/*
 * Hosts the main page: a bottom bar with Shop, Manager and Me tabs, each showing a lazily created
 * fragment in one shared container, with index 0 for Shop, 1 for Manager and 2 for Me. On creation
 * it opens a detail page when started with a push-message JSON extra, then selects Shop.
 * currentIndex, the three fragment fields and the tabs' selected states change together, and
 * onAttachFragment refills the fragment fields when the framework re-attaches fragments. Manager
 * and Me require a current user, and a second back press within two seconds ends the process.
 */
package com.brinezo.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.activity.manager.Activity_Notification_Detail;
import com.brinezo.activity.manager.Activity_Service_Detail;
import com.brinezo.bean.UMMessageInfo;
import com.brinezo.bean.event.TabChange;
import com.brinezo.common.CommonMethod;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.fragment.Fragment_Manager;
import com.brinezo.fragment.Fragment_Me;
import com.brinezo.fragment.Fragment_Shop;
import com.brinezo.utils.ActivityManager;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_Main extends Activity_Base {

    @Bind(R.id.textView_mainPage_tab_manager)
    TextView textView_tab_manager;
    @Bind(R.id.textView_mainPage_tab_me)
    TextView textView_tab_me;
    @Bind(R.id.textView_mainPage_tab_shop)
    TextView textView_tab_shop;
    @Bind(R.id.imageView_main_tab_manager)
    ImageView imageView_tab_manager;
    @Bind(R.id.imageView_main_tab_me)
    ImageView imageView_tab_me;
    @Bind(R.id.imageView_main_tab_shop)
    ImageView imageView_tab_shop;

    /**
     * Index of the tab on screen; the starting value 0 matches the Shop tab that onCreate shows
     * first.
     */
    private int currentIndex = 0;
    private FragmentManager fragmentManager;
    private Fragment_Me fragment_me;
    private Fragment_Shop fragment_shop;
    private Fragment_Manager fragment_manager;

    /**
     * Static, so the armed state of the double-press exit is shared by every Activity_Main
     * instance in the process.
     */
    private static boolean isExit = false;
    private long exitClickTime = 0;

    private UIAlertView alert_exit;

    private String serviceNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before the tab views are touched; if anything here throws, the page
        // closes.
        try {
            ButterKnife.bind(this);
            toWitchActivity();
            textView_tab_shop.setSelected(true);
            imageView_tab_shop.setSelected(true);
            showFragment(0);
        } catch (Exception ex) {
            this.finish();
        }
    }

    private void toWitchActivity(){
        // The extra holds a push message as JSON; without it nothing is opened.
        String stringUMMessageInfo = this.getIntent().getStringExtra("messageInfo");
        try {
            Log.e(getClass().getSimpleName(), "messageInfo obj =" + stringUMMessageInfo);
            if (stringUMMessageInfo != null) {
                UMMessageInfo messageInfo = new Gson().fromJson(stringUMMessageInfo, UMMessageInfo.class);
                // extra_type 0 opens the service detail page and extra_type 1 opens the
                // notification detail page; any other value opens nothing, and only the main page
                // is shown.
                if (messageInfo.getExtra().getExtra_type() == 0) {
                    String serviceId = messageInfo.getExtra().getExtra_id();
                    Log.e(getClass().getSimpleName(), "serviceId === " + serviceId);
                    // The order number is whatever follows the separator in the title. For
                    // example, a title of A-单号：123 splits into two parts and gives 123. With no
                    // separator or with more than one, the split does not give exactly two parts,
                    // and serviceNum keeps its previous value, which is null on a fresh page.
                    String[] orderid = messageInfo.getBody().getTitle().split("-单号：");
                    if (!CheckEmptyUtils.isEmpty(orderid) && orderid.length == 2) {
                        serviceNum = orderid[1];
                    }
                    Intent intent = new Intent(this, Activity_Service_Detail.class);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("serviceNum", serviceNum);
                    startActivity(intent);

                } else if(messageInfo.getExtra().getExtra_type() == 1){
                    Intent intent = new Intent(this, Activity_Notification_Detail.class);
                    // The raw JSON is passed on unchanged for the notification page to read.
                    intent.putExtra("messageInfo", stringUMMessageInfo);
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In one transaction, hides every fragment created so far, then either adds the fragment for
     * index on first use or shows the existing one; an index outside 0 to 2 just hides them all.
     * Fragments are hidden, never removed, so each keeps its state across tab switches.
     */
    private void showFragment(int index){
        if (fragmentManager == null) {
            fragmentManager = this.getFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideCurrentFragment(ft);
        switch (index) {
            case 0: {
                if (fragment_shop == null) {
                    fragment_shop = new Fragment_Shop();
                    ft.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_shop);
                } else {
                    ft.show(fragment_shop);
                }
                break;
            }
            case 1: {
                if (fragment_manager == null) {
                    fragment_manager = new Fragment_Manager();
                    ft.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_manager);
                } else {
                    ft.show(fragment_manager);
                }
                break;
            }
            case 2: {
                if (fragment_me == null) {
                    fragment_me = new Fragment_Me();
                    ft.add(R.id.frameLayout_mainPage_fragmentSpace, fragment_me);
                } else {
                    ft.show(fragment_me);
                }
                break;
            }
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, but the change is then not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    private void resetTabsSelected(){
        textView_tab_me.setSelected(false);
        imageView_tab_me.setSelected(false);

        textView_tab_shop.setSelected(false);
        imageView_tab_shop.setSelected(false);

        textView_tab_manager.setSelected(false);
        imageView_tab_manager.setSelected(false);
    }

    private void hideCurrentFragment(FragmentTransaction ft) {
        if (fragment_me != null) {
            ft.hide(fragment_me);
        }
        if (fragment_shop != null) {
            ft.hide(fragment_shop);
        }

        if (fragment_manager != null){
            ft.hide(fragment_manager);
        }
    }

    /**
     * Each changeFragment method returns early on a fast double tap or when its tab is already
     * showing. Otherwise it resets all six tab views, selects its own icon and label, shows its
     * fragment and records the index.
     */
    private void changeFragment_toMe() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (currentIndex == 2) {
            return;
        }
        resetTabsSelected();
        textView_tab_me.setSelected(true);
        imageView_tab_me.setSelected(true);
        showFragment(2);
        currentIndex = 2;
        // Only the switch to Me posts a TabChange; the Shop and Manager switches post nothing.
        EventBus.getDefault().post(new TabChange(2));
    }
    private void changeFragment_toShop() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (currentIndex == 0) {
            return;
        }
        resetTabsSelected();
        textView_tab_shop.setSelected(true);
        imageView_tab_shop.setSelected(true);
        showFragment(0);
        currentIndex = 0;
    }
    private void changeFragment_toManager(){
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (currentIndex == 1) {
            return;
        }
        resetTabsSelected();
        textView_tab_manager.setSelected(true);
        imageView_tab_manager.setSelected(true);
        showFragment(1);
        currentIndex = 1;
    }

    @OnClick(R.id.linearLayout_mainPage_tab_me)
    void onLayout_tab_meClicked(View view) {
        // 当未登录时,引导其登录
        if (getApplicationMine().getCurrentUser() == null) {
            showSnackBar_notLogin();
            return;
        }
        changeFragment_toMe();
    }

    @OnClick(R.id.linearLayout_mainPage_tab_shop)
    void onLayout_tab_shopClicked(View view) {
        changeFragment_toShop();
    }

    @OnClick(R.id.linearLayout_mainPage_tab_manager)
    void onLayout_tab_managerClicked(View view){
        // 当未登录时,引导其登录
        if (getApplicationMine().getCurrentUser() == null) {
            showSnackBar_notLogin();
            return;
        }
        changeFragment_toManager();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // 记录已依附到该Activity的Fragment, 避免重复创建
        if (fragment_me == null) {
            if (fragment instanceof Fragment_Me) {
                fragment_me = (Fragment_Me) fragment;
            }
        }
        if (fragment_shop == null) {
            if (fragment instanceof Fragment_Shop) {
                fragment_shop = (Fragment_Shop) fragment;
            }
        }

        if (fragment_manager == null){
            if (fragment instanceof Fragment_Manager){
                fragment_manager = (Fragment_Manager) fragment;
            }
        }
    }

    /**
     * The Snackbar's action opens the login page, and this page stays on the back stack beneath
     * it.
     */
    private void showSnackBar_notLogin() {
        CommonMethod.showSnackBar(Activity_Main.this, R.id.coordinatorLayout_mainPage,
                R.string.notLogin, R.string.goLogin, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startActivity(Activity_Main.this, Activity_Login.class);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, back included, without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }

        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastShow();
            // Each first press starts a new Timer, which ends its thread once it has run. A second
            // press within 2000 ms finishes all activities tracked by ActivityManager and ends the
            // process.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000);
        } else {
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    /**
     * Shows a short toast whose whole content comes from the activity_main_toast layout, used on
     * the first back press.
     */
    public void ToastShow(){
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main_toast, null);
        toast.setView(view);
        toast.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state posts TabChange(0), whatever tab is currently
        // showing; currentIndex and the selected tab views are not changed here.
        EventBus.getDefault().post(new TabChange(0));
    }
}
