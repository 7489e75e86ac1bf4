/*
 * Checks how a pushed message reaches the right detail screen, how the my-messages list reads
 * company notices, and how the update check downloads, verifies and installs a newer APK. The push
 * tests follow intents from screen to screen with nextStarted and open, checking each intent
 * before it is opened. The update tests first give the package manager the installed app's
 * signature and the downloaded archive's package info, then tap through the me tab. Whether the
 * installer starts depends on those two signatures matching.
 */
package com.brinezo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.Activity_Prepare;
import com.brinezo.activity.manager.Activity_Notification_Detail;
import com.brinezo.activity.manager.Activity_Service_Detail;
import com.brinezo.activity.me.Activity_MyMessage;
import com.brinezo.activity.push.Activity_UMPush;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.NewVersionAPKDownloader;
import com.google.gson.Gson;
import com.haifeng.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * extra_type 0 leads to the service detail and 1 to the notification detail in the tests
     * below. The service number S001 that the detail receives is the part of the title after the
     * colon.
     */
    private static final String SERVICE_MSG = "{\"body\":{\"title\":\"报修-单号：S001\",\"text\":\"<p>已派工</p>\"},"
            + "\"extra\":{\"extra_type\":\"0\",\"extra_id\":\"7\",\"extra_comId\":\"c1\"}}";
    private static final String NOTICE_MSG = "{\"body\":{\"title\":\"停水通知\",\"text\":\"<p>本周六上午停水</p>\"},"
            + "\"extra\":{\"extra_type\":\"1\",\"extra_id\":\"n1\",\"extra_comId\":\"c1\"}}";
    /**
     * Where the app saves the downloaded update. askForUpdate deletes it first, so a leftover file
     * cannot pass the byte comparison.
     */
    private static final File APK = new File(NewVersionAPKDownloader.DOWNLOAD_SAVEPATH + NewVersionAPKDownloader.DOWNLOAD_FILENAME);
    /**
     * The file the test server serves as the update, which the download must match byte for byte.
     */
    private static final File SERVED_APK = new File("stubs/server/server/haifeng_2.apk");

    /**
     * Sets the current user and one bound company directly on the application object instead of
     * going through a login screen.
     */
    private static void logIn() {
        Gson gson = new Gson();
        Application_Mine.getInstance().setCurrentUser(gson.fromJson("{\"userId\":\"1\",\"userName\":\"张三\",\"mobilePhone\":\"13800000001\"}", UserInfo.class));
        Application_Mine.getInstance().setList_boundCompany(Collections.singletonList(
                gson.fromJson("{\"companyId\":\"c1\",\"companyName\":\"海风物业\"}", CompanyInfo.class)));
    }

    private static Activity_Main meTab() {
        logIn();
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tap(main.findViewById(R.id.linearLayout_mainPage_tab_me));
        // Waits for the me fragment's message row to exist, since that view appears only after the
        // tab switch is processed.
        waitUntil(() -> main.findViewById(R.id.relativeLayout_fragment_me_myMessage) != null);
        return main;
    }

    @Test
    public void pushOfServiceRecordGoesThroughStartToServiceDetail() throws Exception {
        CommonMethod.saveAutoLoginInfo("13800000001", "123456");
        // The push screen is only created, not fully set up: it starts the start screen and
        // finishes during creation, which the isFinishing check confirms.
        Activity_UMPush push = Robolectric.buildActivity(Activity_UMPush.class, new Intent().putExtra("body", SERVICE_MSG)).create().get();
        Intent prepare = nextStarted(push);
        assertEquals(Activity_Prepare.class.getName(), prepare.getComponent().getClassName());
        assertTrue(push.isFinishing());
        Intent main = nextStarted(open(prepare));
        // The whole push JSON travels unchanged in the messageInfo extra from the start screen to
        // the main screen.
        assertEquals(SERVICE_MSG, main.getStringExtra("messageInfo"));
        Intent detail = nextStarted(open(main));
        assertEquals(Activity_Service_Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("serviceId"));
        assertEquals("S001", detail.getStringExtra("serviceNum"));
        // This path sets no companyId extra, while the click-handler path below sets c1.
        assertNull(detail.getStringExtra("companyId"));
    }

    @Test
    public void pushOfNoticeOpensNotificationDetailFromMain() throws Exception {
        logIn();
        Intent detail = nextStarted(open(new Intent(Application_Mine.getInstance(), Activity_Main.class).putExtra("messageInfo", NOTICE_MSG)));
        assertEquals(Activity_Notification_Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals(NOTICE_MSG, detail.getStringExtra("messageInfo"));
    }

    @Test
    public void clickHandlerOpensDetailsFromApplicationInNewTask() throws Exception {
        Application_Mine app = Application_Mine.getInstance();
        // The click handler starts screens from the application context. That is why the intent
        // must carry FLAG_ACTIVITY_NEW_TASK, and why the application, not an activity, records the
        // start.
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, new UMessage(new JSONObject(SERVICE_MSG)));
        Intent detail = app().getNextStartedActivity();
        assertEquals(Activity_Service_Detail.class.getName(), detail.getComponent().getClassName());
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("S001", detail.getStringExtra("serviceNum"));
        assertEquals("c1", detail.getStringExtra("companyId"));

        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, new UMessage(new JSONObject(NOTICE_MSG)));
        detail = app().getNextStartedActivity();
        assertEquals(Activity_Notification_Detail.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("messageInfo").contains("停水通知"));
    }

    @Test
    public void myMessagesListTheCompanyNoticesNewestFirst() throws Exception {
        Activity_Main main = meTab();
        tap(main.findViewById(R.id.relativeLayout_fragment_me_myMessage));
        final Activity_MyMessage messages = open(nextStarted(main));
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerView_myMessage_messageList);
        // Counting children rather than adapter items makes sure both rows are laid out before
        // their text is read. The first child holds the newer notice.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("电梯检修", ((TextView) list.getChildAt(0).findViewById(R.id.textView_item_message_title)).getText().toString());
        assertEquals("1栋电梯检修", ((TextView) list.getChildAt(0).findViewById(R.id.textView_item_message_content)).getText().toString());
        assertEquals("停水通知", ((TextView) list.getChildAt(1).findViewById(R.id.textView_item_message_title)).getText().toString());
        assertEquals("2026-12-01 09:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.textView_item_message_time)).getText().toString());
    }

    @Test
    public void myMessagesSayWhenThereAreNone() throws Exception {
        while (server.table("notices").size() > 0) server.table("notices").remove(0);
        logIn();
        final Activity_MyMessage messages = Robolectric.buildActivity(Activity_MyMessage.class).setup().get();
        waitUntil(() -> messages.findViewById(R.id.textView_myMessage_empty).getVisibility() == View.VISIBLE);
    }

    /** The certificate the served APK is signed with, read from its v1 (jar) signature. */
    private static Signature signatureOf(File apk) throws Exception {
        // Opening with verify set makes the jar reader check the v1 signature. An entry's
        // certificates are only available once its bytes are read to the end, which is why the
        // loop drains the stream.
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            try (InputStream in = jar.getInputStream(manifest)) {
                while (in.read() != -1) ;
            }
            // Takes the first signer's certificate, encoded, as the Android Signature that is
            // compared.
            return new Signature(manifest.getCertificates()[0].getEncoded());
        }
    }

    /**
     * The phone's part: the installed app is signed with installedKey. Robolectric cannot parse an APK
     * (its getPackageArchiveInfo answers null for a real one), so the test tells it what the served
     * haifeng_2.apk holds: package com.haifeng, signed with the certificate in its jar signature.
     */
    private static Activity_Main askForUpdate(Signature installedKey) throws Exception {
        APK.delete();
        PackageManager pm = Application_Mine.getInstance().getPackageManager();
        // The installed package's signatures are what the downloaded archive's signature is
        // compared with.
        shadowOf(pm).getInternalMutablePackageInfo("com.haifeng").signatures = new Signature[]{installedKey};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.haifeng";
        archive.signatures = new Signature[]{signatureOf(SERVED_APK)};
        // Registered under the save path, so the app's archive lookup for the downloaded file
        // answers with this info.
        shadowOf(pm).setPackageArchiveInfo(APK.getAbsolutePath(), archive);
        // Granted so that the app may write the download to external storage.
        app().grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity_Main main = meTab();
        // Waits for the new-version badge before tapping check-update, so the tap happens after
        // the version check has answered.
        waitUntil(() -> main.findViewById(R.id.textView_fragment_me_haveNewVersion).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.relativeLayout_fragment_me_checkUpdate));
        // Confirms the update dialog, which starts the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return main;
    }

    private static void assertInstallerStarted(Activity_Main main) throws Exception {
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must point at the saved file as a file URI, and the saved bytes must equal
        // the served APK, so a partial or wrong download fails here.
        assertEquals("file://" + APK, install.getData().toString());
        assertArrayEquals(Files.readAllBytes(SERVED_APK.toPath()), Files.readAllBytes(APK.toPath()));
    }

    @Test
    public void newerVersionIsMarkedDownloadedCheckedAndInstalled() throws Exception {
        // The installed key is the served APK's own signature, so the signature check passes.
        assertInstallerStarted(askForUpdate(signatureOf(SERVED_APK)));
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // Pointing the version record at a file the server does not hold makes the first download
        // fail. Restoring the name before the snackbar's retry lets the second attempt succeed.
        server.table("apkVersions").get(0).getAsJsonObject().addProperty("file", "missing.apk");
        Activity_Main main = askForUpdate(signatureOf(SERVED_APK));
        waitUntil(() -> "下载失败".equals(snackbarText(main)));
        server.table("apkVersions").get(0).getAsJsonObject().addProperty("file", "haifeng_2.apk");
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertInstallerStarted(main);
    }

    @Test
    public void apkSignedWithAnotherKeyIsNotInstalled() throws Exception {
        // A key that differs from the served APK's makes the check fail. The file stays on disk,
        // no installer starts, and the same failure message as a failed download is shown.
        Activity_Main main = askForUpdate(new Signature("3082aa"));
        waitUntil(() -> "下载失败".equals(snackbarText(main)));
        assertTrue(APK.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noNewerVersionSaysLatest() throws Exception {
        // Lowering the served versionCode to 1 makes the app report that it is already up to date.
        server.table("apkVersions").get(0).getAsJsonObject().addProperty("versionCode", 1);
        Activity_Main main = meTab();
        View checkUpdate = main.findViewById(R.id.relativeLayout_fragment_me_checkUpdate);
        // Taps again on every check until the message shows, rather than relying on a single tap.
        waitUntil(() -> {
            tap(checkUpdate);
            return "当前已是最新版本".equals(snackbarText(main));
        });
        // With no newer version, the new-version badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.textView_fragment_me_haveNewVersion).getVisibility());
    }
}
