/*
 * Application subclass that, at process start, sets a VM policy, starts crash reporting and the
 * Fresco image pipeline, registers Umeng push with the Huawei, Xiaomi, Meizu and Oppo channels,
 * and installs a handler that opens a detail screen chosen by the tapped notification's
 * extra_type. It also keeps the session state that screens share through getInstance(): the
 * current user, the chosen company, the shop company and community, and the bound companies.
 * initUMPush() must run before uMengClick() because it assigns mPushAgent, which the click-handler
 * registration and logout() both use. logout() clears that state, wipes two LitePal tables,
 * finishes the activities and removes the user's push alias.
 */
package com.brinezo;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.brinezo.activity.manager.Activity_Notification_Detail;
import com.brinezo.activity.manager.Activity_Service_Detail;
import com.brinezo.bean.AllCompanyInfo;
import com.brinezo.bean.CommunityInfo;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UMMessageBean;
import com.brinezo.bean.UMMessageInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.bean.database.CartRecord;
import com.brinezo.utils.ActivityManager;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

public class Application_Mine extends LitePalApplication implements Thread.UncaughtExceptionHandler{

    private static Application_Mine ourInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other work so that getInstance() returns this object to code that runs
        // later; until then getInstance() returns null.
        ourInstance = this;


        // The policy comes from a fresh builder with no detections enabled, and setVmPolicy
        // replaces the process-wide VM policy with it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //腾讯bug管理平台
        CrashReport.initCrashReport(getApplicationContext());

        // 初始化 Fresco
        Fresco.initialize(this);

        //友盟推送
        initUMPush();
        registHWpush(); //华为通道
        registerMipush();// 注册小米通道
        registerMeiZuPush();//注册魅族推送通道
        registerOppoPush();//注册oppo推送通道
        // Must stay after initUMPush(): it calls setNotificationClickHandler on mPushAgent, which
        // is null until initUMPush() assigns it.
        uMengClick();//友盟推送点击事件
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before onCreate, so that classes of the secondary dex files load on legacy-multidex devices.
        MultiDex.install(this);
    }

    /**
     * Builds the notification click handler and attaches it to mPushAgent. Only launchApp does
     * more than the library default plus a log line.
     */
    private void uMengClick() {
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
            private String serviceNum;

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                // Only "0" (service detail) and "1" (notification detail) open a screen. Any other
                // value, or a missing key giving null, leaves only what super.launchApp did.
                String type = uMessage.extra.get("extra_type");

                // The UMessage is serialized with Gson and read back as UMMessageBean, whose
                // getA().getNameValuePairs() chain follows the nesting of that JSON. The chain
                // assumes the body and extra levels are both present, since a null at any step
                // throws NullPointerException.
                String json = new Gson().toJson(uMessage);
                UMMessageBean umMessageBean = new Gson().fromJson(json, UMMessageBean.class);

                UMMessageInfo messageInfo = new UMMessageInfo();

                // messageInfo holds the flat body and extra pair that both branches below read.
                messageInfo.setBody(umMessageBean.getA().getNameValuePairs().getBody().getNameValuePairs());
                messageInfo.setExtra(umMessageBean.getA().getNameValuePairs().getExtra().getNameValuePairs());


                Log.e(TAG, "launchApp == "+json);

                if ("0".equals(type)) {
                    // 服务信息
                    String serviceId = messageInfo.getExtra().getExtra_id();
                    String msgTitle = messageInfo.getBody().getTitle();
                    // Example: the title "Repair-单号：12345" splits into two parts, so serviceNum
                    // becomes "12345". A title without the marker, with it twice, or ending in it
                    // (split drops trailing empty strings) does not give exactly two parts, so
                    // serviceNum stays null.
                    String[] split = msgTitle.split("-单号：");
                    // serviceNum is a field of this handler: a title without the marker sends
                    // none, not the number of an earlier click.
                    serviceNum = null;
                    if (!CheckEmptyUtils.isEmpty(split)){
                        if (split.length == 2) {
                            serviceNum = split[1];
                        }
                    }

                    Intent intent = new Intent(Application_Mine.this.getApplicationContext(),Activity_Service_Detail.class);
                    intent.putExtra("serviceId",serviceId);
                    intent.putExtra("serviceNum",  serviceNum);
                    // companyId is taken from the push extras, not from the chosen company in
                    // session state.
                    intent.putExtra("companyId",  messageInfo.getExtra().getExtra_comId());
                    // NEW_TASK is required because startActivity is called on the application,
                    // which is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Log.e(TAG, "serviceId==="+serviceId + "====serviceNum==="+ serviceNum);
                    startActivity(intent);
                } else if ("1".equals(type)) {
                    Intent intent = new Intent(Application_Mine.this.getApplicationContext(),Activity_Notification_Detail.class);
                    // The whole UMMessageInfo travels as one JSON string under "messageInfo", so
                    // the receiving screen has to parse it back with the same class.
                    String  messageInfoString= new Gson().toJson(messageInfo, UMMessageInfo.class);
                    intent.putExtra("messageInfo",messageInfoString);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.e(TAG, "messageInfoString===="+messageInfoString);
                    startActivity(intent);
                }
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                // This callback and the next two keep the library's default behaviour and only log
                // the message.
                super.openUrl(context, uMessage);
                Log.e(TAG, "openUrl == "+uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.e(TAG, "openActivity == "+uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                Log.e(TAG, "dealWithCustomAction == "+uMessage);
            }

        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Initialized when the object is constructed, before onCreate, so the push callbacks can log
     * with the runtime class's simple name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Initializes the Umeng SDK with the app key, the channel name "Umeng", the phone device type
     * and the message secret. It then stores the PushAgent and starts registration, whose result
     * arrives later in the callback.
     */
    private void initUMPush(){
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"Umeng"
                ,UMConfigure.DEVICE_TYPE_PHONE
                ,"YOUR_UMENG_MESSAGE_SECRET");
        //获取消息推送代理示例
        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务,每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "注册成功：deviceToken：-------->  " + deviceToken);

            }
            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
    }

    /**
     * HMS消息通道初始化,开发者根据需要，选择性的添加
     */
    private void registHWpush() {
        HuaWeiRegister.register(this);
    }

    /**
     * 小米推送消息通道初始化,开发者根据需要,选择性的添加
     */
    private void registerMipush() {
        //第二个参数是APPID,第三个参数是APPKEY
        MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }
    /**
     * 魅族推送消息通道初始化 开发者选择性的添加
     */
    private void registerMeiZuPush() {
        //第二个参数是APPID,第三个参数是APPKEY
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }


    /**
     * oppo推送消息通道初始化 开发者选择性的添加
     */
    private void registerOppoPush() {
        //第二个参数是appKey,第三个是appSecrect
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * Session state shared by screens through getInstance(). Each of these five fields is null
     * until its setter runs, and logout() nulls them all again.
     */
    private UserInfo currentUser;
    private CompanyInfo chosenCompany;
    private AllCompanyInfo chosenCompanyForShop;
    private CommunityInfo chosenCommunityForShop;
    private List<CompanyInfo> list_boundCompany;
    /**
     * Assigned only in initUMPush() and not cleared by logout(), so alias removal still has an
     * agent after the session is cleared.
     */
    private PushAgent mPushAgent;

    public PushAgent getmPushAgent() {
        return mPushAgent;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }
    public void setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
    }

    public CompanyInfo getChosenCompany() {
        return chosenCompany;
    }
    public void setChosenCompany(CompanyInfo chosenCompany) {
        this.chosenCompany = chosenCompany;
    }

    public AllCompanyInfo getChosenCompanyForShop() {
        return chosenCompanyForShop;
    }
    public void setChosenCompanyForShop(AllCompanyInfo chosenCompanyForShop) {
        this.chosenCompanyForShop = chosenCompanyForShop;
    }

    public CommunityInfo getChosenCommunityForShop() {
        return chosenCommunityForShop;
    }
    public void setChosenCommunityForShop(CommunityInfo chosenCommunityForShop) {
        this.chosenCommunityForShop = chosenCommunityForShop;
    }


    public List<CompanyInfo> getList_boundCompany() {
        return list_boundCompany;
    }
    /**
     * Besides storing the list, it makes the list's first element the chosen company, overwriting
     * any earlier choice. When CheckEmptyUtils.isEmpty reports the list empty, chosenCompany is
     * left as it was. Example: [A, B] sets chosenCompany to A.
     */
    public void setList_boundCompany(List<CompanyInfo> list_boundCompany) {
        this.list_boundCompany = list_boundCompany;
        if (!CheckEmptyUtils.isEmpty(list_boundCompany)) {
            setChosenCompany(list_boundCompany.get(0));
        }

    }




    /**
     * Clears the session, deletes every AppRecord and CartRecord row, finishes the activities
     * tracked by ActivityManager and removes the alias of the user who was logged in. Any
     * exception is printed and swallowed, so a failure part-way skips the remaining steps.
     */
    public void logout() {
        try {
            // 清空前保留当前用户, 用于删除推送别名
            UserInfo loggedOutUser = currentUser;
            currentUser = null;
            chosenCompany = null;

            chosenCompanyForShop = null;
            chosenCommunityForShop = null;


            list_boundCompany = null;
            DataSupport.deleteAll(AppRecord.class);
            DataSupport.deleteAll(CartRecord.class);
            ActivityManager.getInstance().finishAllActivity();

            if (loggedOutUser != null) {
                // The alias is the user's mobile phone under alias type "yz", with no callback.
                // The step is skipped when nobody was logged in.
                getmPushAgent().deleteAlias(loggedOutUser.getMobilePhone(),"yz",null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Application_Mine getInstance() {
        return ourInstance;
    }


    /**
     * Ends the process with status 0 each time it is called for an uncaught exception.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.exit(0);
    }
}
