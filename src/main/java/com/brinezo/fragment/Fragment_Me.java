/*
 * Drives the account tab of the main screen: it shows the signed-in user's name, phone and avatar
 * or a not-logged-in prompt, and it routes each menu row to its screen once a user is present. It
 * also handles logout, app updates and avatar changes. initControls redraws the header on creation
 * and again whenever an AfterLogin or AfterChangeNamePassword event arrives through EventBus. A
 * version check started in onCreateView fills haveNewVersion and newVersion, which the
 * check-update row, the download dialog and the storage permission result then read. The avatar
 * path runs as a chain of activity results: take or pick a photo, crop it into protraitFile, then
 * upload that file with Retrofit.
 */
package com.brinezo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.activity.Activity_Login;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.me.Activity_ChangePassName;
import com.brinezo.activity.me.Activity_MyHouse;
import com.brinezo.activity.me.Activity_MyMessage;
import com.brinezo.activity.me.Activity_MyOrder;
import com.brinezo.activity.me.Activity_MyPaymentRecord;
import com.brinezo.activity.me.Activity_MyService;
import com.brinezo.activity.shop.Activity_AddressList;
import com.brinezo.bean.VersionInfo;
import com.brinezo.bean.event.AfterChangeNamePassword;
import com.brinezo.bean.event.AfterLogin;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.NewVersionAPKDownloader;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.ActionSheet;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.HeadImageHelper;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by Activity_Main, because onCreate casts the host to that type and the handlers
 * call its methods.
 */
public class Fragment_Me extends Fragment
{
    /**
     * These five fields are filled by Fragment_Me$$ViewBinder during ButterKnife.bind, so they can
     * be used only after onCreateView has bound the layout.
     */
    @Bind(R.id.textView_fragment_me_name)
    TextView textView_name;
    @Bind(R.id.textView_fragment_me_mobileNum)
    TextView textView_mobile;
    @Bind(R.id.imageView_fragment_me_avatar)
    SimpleDraweeView imageView_avatar;
    @Bind(R.id.button_fragment_me_logout)
    Button button_logout;
    @Bind(R.id.imageView_setting)
    ImageView imageView_setting;

    /**
     * Host activity, taken once in onCreate. Every login check goes through its
     * getApplicationMine().getCurrentUser(), where null means nobody is logged in.
     */
    private Activity_Main context;

    private View view_fragment;

    /**
     * Created by sendRequest_checkNewVersion and reused for the download. A download is reachable
     * only when haveNewVersion is 1, which only that check's callback sets, so downloader already
     * exists by then.
     */
    private NewVersionAPKDownloader downloader;
    private VersionInfo newVersion;

    private int haveNewVersion = -1;	//-1：未检查   0：无新版本   1：有新版本
    /**
     * Starts true, so the check-update row ignores taps until the first version check answers. If
     * the device is offline when onCreateView runs, no check is sent and the flag stays true until
     * a later onCreateView sends one.
     */
    private boolean isChecking = true;
    /**
     * True while an APK download is in flight, so another tap on check-update shows the
     * downloading notice instead of starting a second download.
     */
    private boolean isDownloading = false;

    /**
     * The dialogs and the action sheet are built on first use and then reused. Each show method
     * returns early when its dialog is already on screen.
     */
    private UIAlertView alertView_logout;
    private UIAlertView alertView_downloadSure;

    private ActionSheet actionSheet_chooseAvatar;
    private Bitmap protraitBitmap;
    /**
     * Permission request code for the camera. onRequestPermissionsResult answers it by calling
     * startTakePhoto when the permission is granted.
     */
    private final int CAMERA = 5;
    /**
     * Permission request code for storage before the APK download. It must differ from CAMERA.
     */
    private final int SDCARD = 6;

    /**
     * protraitFile, protraitPath and cropUri all point at the crop output chosen by
     * getUploadTempFile. protraitFile is what the crop result (request code 0) uploads, and
     * cropUri is the same file handed to the cropper as its output.
     */
    private File protraitFile;
    private String protraitPath;
    /**
     * The camera output location set by startTakePhoto. It is kept in a field because case 1 of
     * onActivityResult reads it from here rather than from the returned intent.
     */
    private Uri origUri;
    private String theLarge;
    private Uri cropUri;

    public Fragment_Me()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Taken here rather than in onCreateView. A host that is not Activity_Main fails this
        // cast.
        context = (Activity_Main) getActivity();

        // Registration is paired with unregister in onDestroy, so login and name-change events
        // refresh the header for as long as the fragment lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view_fragment = inflater.inflate(R.layout.fragment_me, container, false);

        try
        {
            // Binding has to come before initControls, which reads the bound fields.
            ButterKnife.bind(this, view_fragment);

            initControls();
            // Starts an asynchronous version check each time the view is built. Its callback later
            // writes haveNewVersion and toggles the new-version badge.
            sendRequest_checkNewVersion();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure while binding or initialising leaves the fragment with no view rather
            // than a half set-up one.
            return null;
        }

        return view_fragment;
    }

    @OnClick(R.id.imageView_fragment_me_avatar)
    void onImageView_avatarClicked(View view)
    {
        // Each row handler runs the same two guards. A fast repeat tap is dropped, and with no
        // current user a not-logged-in snackbar with a login action appears instead of the action.
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        showActionSheet_chooseAvatar();
    }

    @OnClick(R.id.relativeLayout_fragment_me_myHouse)
    void onLayout_myHouseClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        IntentUtil.startActivity(context, Activity_MyHouse.class);
    }

    @OnClick(R.id.relativeLayout_fragment_me_myService)
    void onLayout_myServiceClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        IntentUtil.startActivity(context, Activity_MyService.class);
    }

    @OnClick(R.id.relativeLayout_fragment_me_myMessage)
    void onLayout_myMessageClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        IntentUtil.startActivity(context, Activity_MyMessage.class);
    }

    @OnClick(R.id.relativeLayout_fragment_me_myPaymentRecord)
    void onLayout_myPaymentRecordClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        IntentUtil.startActivity(context, Activity_MyPaymentRecord.class);
    }

    @OnClick(R.id.relativeLayout_fragment_me_myOrderForm)
    void onLayout_myOrderFormClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        IntentUtil.startActivity(context, Activity_MyOrder.class);
    }

    @OnClick(R.id.relativeLayout_fragment_me_myShippingAddress)
    void onLayout_myShippingAddressClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        if (context.getApplicationMine().getCurrentUser() == null)
        {
            showSnackBar_notLogin();
            return;
        }

        // The address list is opened with closeStatus set to false. The other rows pass no extras.
        IntentUtil.startActivityWithOperation(context, Activity_AddressList.class, new IntentUtil.IntentOperation()
        {
            @Override
            public void operate(Intent it)
            {
                it.putExtra("closeStatus", false);
            }
        });
    }

    @OnClick(R.id.relativeLayout_fragment_me_checkUpdate)
    void onLayout_checkUpdateClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}
        // The order of checks matters: a pending check or an active download wins over the stored
        // result. For example, with isChecking false, isDownloading false and haveNewVersion 1,
        // the tap opens the download dialog; with haveNewVersion 0 it only shows the
        // latest-version snackbar.
        if (isChecking) {return;}
        if (isDownloading) {CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.downloading, Snackbar.LENGTH_LONG); return;}

        // A value of -1 means no check has answered yet, so the tap is ignored without any
        // message.
        if (haveNewVersion == -1)
        {
            return;
        }
        else if (haveNewVersion == 0)
        {
            CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.isLastVersion, Snackbar.LENGTH_LONG);
        }
        else
        {
            showAlertView_download();
        }
    }

    @OnClick(R.id.linearLayout_fragment_me_aboutUs)
    void onLayout_aboutUsClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

    }

    @OnClick(R.id.button_fragment_me_logout)
    void onButton_logoutClicked(View view)
    {
        if (CommonMethod.isFastDoubleClick()){return;}

        // No login guard is needed here, because initControls hides this button whenever no user
        // is present.
        showAlert_logout();
    }

    @OnClick(R.id.imageView_setting)
    void onSetting_Clicked(View view){
        // Unlike the menu rows, settings opens without a login check.
        if (CommonMethod.isFastDoubleClick()){return;}

        IntentUtil.startActivity(context, Activity_ChangePassName.class);
    }



    private void showAlert_logout()
    {
        // A second tap while the dialog is open is ignored rather than calling show again.
        if (alertView_logout != null && alertView_logout.isShowing())
        {
            return;
        }

        if (alertView_logout == null)
        {
            UIAlertView.Builder builder = new UIAlertView.Builder(context);
            builder.setMessage(R.string.logoutSure);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                    // The session is cleared through the application object first, and then the
                    // login screen is opened. This fragment's header only changes when
                    // initControls runs again.
                    context.getApplicationMine().logout();

                    IntentUtil.startActivity(context, Activity_Login.class);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            alertView_logout = builder.create();
        }

        alertView_logout.show();
    }

    private void showSnackBar_notLogin()
    {
        // The snackbar stays until it is dismissed or its go-login action is tapped, which opens
        // the login screen.
        CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.notLogin, R.string.goLogin, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                IntentUtil.startActivity(context, Activity_Login.class);
            }
        });
    }

    private void showAlertView_download()
    {
        if (alertView_downloadSure != null && alertView_downloadSure.isShowing())
        {
            return;
        }

        if (alertView_downloadSure == null)
        {
            UIAlertView.Builder builder = new UIAlertView.Builder(context);
            // The message joins the new-version text and the download question with a line break.
            // It is built only once, when the dialog is first created.
            builder.setMessage(getResources().getString(R.string.haveNewVersion)+"\n"+getResources().getString(R.string.downloadSure) )
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                    // Write access to external storage is checked before downloading. When it is
                    // missing, the download resumes in onRequestPermissionsResult under SDCARD;
                    // otherwise it starts at once with the file URL from the last successful
                    // check.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SDCARD);
                    }
                    else
                    {
                        sendRequest_downloadAPK(newVersion.getFileUrl());
                    }
                }
            });

            alertView_downloadSure = builder.create();
        }

        alertView_downloadSure.show();
    }

    private void initControls()
    {
        // With a user present, the header fills name, phone and avatar only from non-empty values.
        // An empty value therefore keeps whatever text or image the view already had.
        if (context.getApplicationMine().getCurrentUser() != null)
        {
            // A header first built logged out shows the user info again once logged in.
            view_fragment.findViewById(R.id.textView_fragment_me_userInfo_notLogin).setVisibility(View.GONE);
            view_fragment.findViewById(R.id.linearLayout_fragment_me_userInfo).setVisibility(View.VISIBLE);
            if (!CheckEmptyUtils.isEmpty(context.getApplicationMine().getCurrentUser().getUserName()))
            {
                textView_name.setText(context.getApplicationMine().getCurrentUser().getUserName());
            }
            Log.d("Fragment_Me", context.getApplicationMine().getCurrentUser().getUrl_avatar() + "如果没有值得情况");
            if (!CheckEmptyUtils.isEmpty(context.getApplicationMine().getCurrentUser().getMobilePhone()))
            {
                textView_mobile.setText(context.getApplicationMine().getCurrentUser().getMobilePhone());
            }
            if (!CheckEmptyUtils.isEmpty(context.getApplicationMine().getCurrentUser().getMember_avatar())){
                // The avatar URL is the server_host string, then tyshop/, then the stored avatar
                // path. For example, a stored path images/a.jpg becomes server_host followed by
                // tyshop/images/a.jpg.
                imageView_avatar.setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/"
                        +context.getApplicationMine().getCurrentUser().getMember_avatar()));
            }

        }
        else
        {
            view_fragment.findViewById(R.id.textView_fragment_me_userInfo_notLogin).setVisibility(View.VISIBLE);
            view_fragment.findViewById(R.id.linearLayout_fragment_me_userInfo).setVisibility(View.GONE);
            button_logout.setVisibility(View.GONE);
        }

        // A tap on the header opens login only when nobody is logged in, and does nothing for a
        // logged-in user. The listener is replaced each time initControls runs.
        view_fragment.findViewById(R.id.relativeLayout_fragment_me_userInfo_clickSpace).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (context.getApplicationMine().getCurrentUser() == null)
                {
                    IntentUtil.startActivity(context, Activity_Login.class);
                }
            }
        });

        // Sets the logout button for both states, so the button hidden while logged out comes back
        // after a login event calls initControls.
        if (context.getApplicationMine().getCurrentUser() == null)
        {
            button_logout.setVisibility(View.GONE);
        }
        else
        {
            button_logout.setVisibility(View.VISIBLE);
        }
    }

    private void sendRequest_checkNewVersion()
    {
        // When offline, no check runs at all: isChecking keeps its value and haveNewVersion stays
        // as it was.
        if (!NetworkUtils.isConnected(context)) {return;}

        isChecking = true;

        downloader = new NewVersionAPKDownloader(context);
        downloader.checkNeedUpdate(new NewVersionAPKDownloader.GetVersionInfoListener()
        {
            @Override
            public void onResult(boolean isSuccess, VersionInfo versionInfo)
            {
                // A failed result is treated as no new version, so the row later shows the
                // latest-version message. Only a success sets haveNewVersion to 1, keeps the
                // returned info and shows the badge.
                isChecking = false;

                if (!isSuccess)
                {
                    haveNewVersion = 0;
                    newVersion = null;

                    view_fragment.findViewById(R.id.textView_fragment_me_haveNewVersion).setVisibility(View.GONE);
                }
                else
                {
                    haveNewVersion = 1;
                    newVersion = versionInfo;

                    view_fragment.findViewById(R.id.textView_fragment_me_haveNewVersion).setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void sendRequest_downloadAPK(final String url_file)
    {
        // Without a network the user gets the no-network snackbar and isDownloading stays false,
        // so the row can be tapped again.
        if (!NetworkUtils.isConnected(context))
        {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_me_root);

            return;
        }

        isDownloading = true;
        downloader.downloadNewVersionAPK(url_file, new NewVersionAPKDownloader.NewAPKDownloadListener()
        {
            @Override
            public void onResult(boolean isSuccess)
            {
                isDownloading = false;
                if (!isSuccess)
                {
                    // The retry action re-enters this method with the same URL, which repeats the
                    // network check and reuses downloader.
                    CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.downloadFailed, R.string.reTry, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            sendRequest_downloadAPK(url_file);
                        }
                    });
                }
                else
                {
                    // installApk is reached only on success, and it still verifies the saved file
                    // before launching the installer.
                    installApk();
                }
            }
        });
    }

    private void installApk() {
        // Reads the file at the downloader's fixed save path plus file name. If nothing is there,
        // the method returns without any message.
        File file = new File(NewVersionAPKDownloader.DOWNLOAD_SAVEPATH + NewVersionAPKDownloader.DOWNLOAD_FILENAME);
        Log.e("Fragment_Me", file.toString());
        if (!file.exists()) {
            return;
        }
        Log.e("Fragment_Me", "exists");
        // The installer is launched only for an archive whose package name and signatures match
        // the installed app. A mismatch shows the download-failed snackbar instead.
        if (!isSignedLikeThisApp(file)) {
            Log.e("Fragment_Me", "signature mismatch");
            CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.downloadFailed, Snackbar.LENGTH_LONG);
            return;
        }
        //执行安装的意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()),
                "application/vnd.android.package-archive");
        // NEW_TASK lets the package installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the archive's package info with signatures and compares it with the installed package.
     * It returns false when the archive cannot be parsed, names a different package, or either
     * side has no signatures, and any exception also yields false. Otherwise both signature arrays
     * are compared as sets, so order is ignored: archive [A, B] against installed [B, A] passes,
     * while [A] against [A, B] fails.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so initControls can touch
     * views here.
     */
    public void onEventMainThread(AfterLogin event)
    {
        if (event == null) {return;}

        initControls();
    }

    public void onEventMainThread(AfterChangeNamePassword event){
        if (event == null){return;}

        initControls();
    }

    private void showActionSheet_chooseAvatar()
    {
        if (actionSheet_chooseAvatar != null && actionSheet_chooseAvatar.isShowing())
        {
            return;
        }

        if (actionSheet_chooseAvatar == null)
        {
            // Action positions follow the order in which the operations are added: 0 is take-photo
            // and 1 is the gallery. Cancel is configured separately.
            actionSheet_chooseAvatar = new ActionSheet.Builder(context).setActionTextSize(16).setActionSheetPadding(16).setActionCancelMarginTop(10).setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(R.string.takePhoto, R.color.textGrayDep)
                    .addActionOtherOperation(R.string.fromGallery, R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener()
                    {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int whichPosition)
                        {
                            actionSheet.dismiss();

                            switch (whichPosition)
                            {
                                // 拍照
                                case 0:
                                    // Only the camera path needs a runtime permission here. The
                                    // result resumes in onRequestPermissionsResult under CAMERA.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                                    {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
                                    }
                                    else
                                    {
                                        startTakePhoto();
                                    }

                                    break;
                                // 相册选择
                                case 1:
                                    // Picking from the gallery requests no runtime permission
                                    // here.
                                    startImagePick();
                                    break;
                            }
                        }
                    }).create();
        }

        actionSheet_chooseAvatar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the first grant result is checked, since each request asks for one permission. An
        // empty result array, which Android returns when the request is interrupted, counts as
        // denied.
        switch (requestCode)
        {
            case SDCARD:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    sendRequest_downloadAPK(newVersion.getFileUrl());
                }
                else
                {
                    Toast.makeText(context, "请打开文件存储权限", Toast.LENGTH_SHORT).show();
                }

                break;
            case CAMERA:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startTakePhoto();
                }
                else
                {
                    Toast.makeText(context, "请打开摄像头的权限", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    // 请求码：0 裁剪，1 拍照，2 相册选择
    private void startImagePick()
    {
        // Below KitKat a GET_CONTENT chooser is used, and from KitKat on an ACTION_PICK over
        // external images is used. Both are wrapped in a chooser and report back under request
        // code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    private void startTakePhoto()
    {
        String dir = "";
        // dir stays empty unless external storage is mounted. An empty dir is the signal for the
        // no-storage dialog below.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            dir = HeadImageHelper.CAMERA_SAVEPATH;
            File save = new File(dir);
            if (!save.exists())
            {
                save.mkdirs();
            }
        }

        if (CheckEmptyUtils.isEmpty(dir))
        {
            context.showAlertDialog(R.string.noSDCard, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            return;
        }

        // The photo name is pm_avatar_, a 14-digit yyyyMMddHHmmss timestamp, then .jpg, so two
        // photos taken within the same second get the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String photoName = "pm_avatar_" + format.format(new Date()) + ".jpg";
        origUri = Uri.fromFile(new File(dir, photoName));
        theLarge = dir + photoName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to origUri, which is why case 1 of
        // onActivityResult crops origUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, 1);
    }

    /**
     * When storage is mounted, creates the crop directory; otherwise it shows the no-storage
     * dialog and returns null. On success it names a new crop file after the source image's
     * extension and stores that same target in protraitPath, protraitFile and cropUri.
     */
    private Uri getUploadTempFile(Uri uri)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File savedir = new File(HeadImageHelper.CROP_SAVEPATH);
            if (!savedir.exists())
            {
                savedir.mkdirs();
            }
        }
        else
        {
            context.showAlertDialog(R.string.noSDCard, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            return null;
        }

        String crop_temp = null;

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The source path is first read as a non-standard URI and, if that yields nothing,
        // resolved through getAbsoluteImagePath with the context. The crop file's extension is
        // taken from that path and falls back to jpg when it is empty.
        String thePath = HeadImageHelper.getAbsolutePathFromNoStandardUri(uri);

        // 如果是标准Uri
        if (CheckEmptyUtils.isEmpty(thePath))
        {
            thePath = HeadImageHelper.getAbsoluteImagePath(context, uri);
        }

        String ext = HeadImageHelper.getFileFormat(thePath);
        ext = CheckEmptyUtils.isEmpty(ext) ? "jpg" : ext;
        crop_temp = "pm_avatar_crop_" + format.format(new Date()) + "." + ext;
        protraitPath = HeadImageHelper.CROP_SAVEPATH + crop_temp;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);

        return this.cropUri;
    }

    /**
     * Sends the image to the system crop activity with a square frame and 800 by 800 pixel output,
     * written to a new file from getUploadTempFile. The result comes back under request code 0.
     */
    private void startActionCrop(Uri data)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
        intent.setDataAndType(data, "image/*");
        // getUploadTempFile has to run before the crop starts, because it sets protraitFile, the
        // file that case 0 uploads afterwards.
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);// 输出图片大小
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 黑边

        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) // 通过intent取得的data，解析参数
    {
        // Any result other than RESULT_OK stops the avatar chain at that step.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            // 相册选择
            case 2:
                // The chosen gallery image URI comes from the returned intent, unlike the camera
                // case.
                Uri originalUri = data.getData();
                startActionCrop(originalUri);

                break;
            // 拍照
            case 1:
                startActionCrop(origUri);

                break;
            // 裁剪
            case 0:
                uploadFile_uploadAvatar(protraitFile);

                break;
        }
    }

    /**
     * Builds a multipart body from the chosen company id, the user's mobile number as account, and
     * the image as image/jpg, then shows a progress bar and sends the request asynchronously.
     * Every outcome hides the progress bar first. Transport and HTTP failures offer a retry that
     * resends the same file.
     */
    private void uploadFile_uploadAvatar(final File file)
    {
        // 检查网络
        if (!NetworkUtils.isConnected(context))
        {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_me_root);

            return;
        }

        context.showProgressBar(getResources().getString(R.string.commiting));

        RequestBody companyId = RequestBody.create(MediaType.parse("text/plain"), context.getApplicationMine().getChosenCompany().getCompanyId());
        RequestBody userName = RequestBody.create(MediaType.parse("text/plain"), context.getApplicationMine().getCurrentUser().getMobilePhone());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("account", userName);
        map.put("companyId", companyId);
        map.put("upload\"; fileName=\"" + file.getName(), requestFile);
        Call<Response_Base> call = RequestServerCreator.getInstance().getShopRequester().uploadAvatarPic(map);

        Callback<Response_Base> callback = new Callback<Response_Base>()
        {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response)
            {
                context.hideProgressBar();

                if (response == null || !response.isSuccessful())
                {
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_me_root, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            uploadFile_uploadAvatar(file);
                        }
                    });

                    return;
                }

                Response_Base responseBody = response.body();
                // An HTTP success can still carry a rejected upload. Only a body that reports
                // success replaces the user's avatar path with the returned data, after which the
                // image reloads from server_host, tyshop/ and that path.
                if (!responseBody.isSuccess())
                {
                    CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.uploadFailed, Snackbar.LENGTH_LONG);
                }
                else
                {
                    context.getApplicationMine().getCurrentUser().setMember_avatar(responseBody.getData());
                    if (!CheckEmptyUtils.isEmpty(context.getApplicationMine().getCurrentUser().getMember_avatar()))
                    {
                        imageView_avatar.setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/"
                                +context.getApplicationMine().getCurrentUser().getMember_avatar()));
                    }

                    CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_me_root, R.string.uploadSuccess, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t)
            {
                context.hideProgressBar();

                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_me_root, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        uploadFile_uploadAvatar(file);
                    }
                });
            }
        };

        call.enqueue(callback);
    }
}
