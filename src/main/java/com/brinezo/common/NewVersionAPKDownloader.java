/*
 * Asks the property server for a newer build and downloads its APK. checkNeedUpdate compares the
 * server's versionCode with the installed one and reports through the listener from the Retrofit
 * callback. downloadNewVersionAPK runs a blocking download on its own thread and streams it into a
 * .tmp file beside the target. It renames that file only after the whole body is written, then
 * posts the outcome to the main thread through mainHandler.
 */
package com.brinezo.common;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brinezo.bean.VersionInfo;
import com.brinezo.bean.response.Response_GetVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新版本检查与APK下载: 向物业服务器查询最新版本, 版本号比已安装的大时认为有新版本;
 * 下载时把文件写到 DOWNLOAD_SAVEPATH + DOWNLOAD_FILENAME
 */
public class NewVersionAPKDownloader {

    /** APK保存目录 */
    public static final String DOWNLOAD_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/haifeng/download/";
    /** APK文件名 */
    public static final String DOWNLOAD_FILENAME = "haifeng.apk";
    /** 查询版本时的应用类型(versiontypecode) */
    public static final String APP_TYPE = "android";

    public interface GetVersionInfoListener {
        /** isSuccess为true表示有新版本, versionInfo为新版本信息; 否则没有新版本或检查失败 */
        void onResult(boolean isSuccess, VersionInfo versionInfo);
    }

    public interface NewAPKDownloadListener {
        void onResult(boolean isSuccess);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewVersionAPKDownloader(Context context) {
        this.context = context;
    }

    public void checkNeedUpdate(final GetVersionInfoListener listener) {
        RequestServerCreator.getInstance().getServerRequester().checkVersion(APP_TYPE).enqueue(new Callback<Response_GetVersion>() {
            @Override
            public void onResponse(Call<Response_GetVersion> call, Response<Response_GetVersion> response) {
                // A null body, as on an HTTP error, or an unsuccessful result gives no info and is
                // reported as no update.
                Response_GetVersion body = response.body();
                VersionInfo info = body == null || !body.isSuccess() ? null : body.getData();
                // An update needs a strictly larger versionCode and a non-empty file URL: server
                // 12 against installed 11 reports true, while 11 against 11 reports false.
                if (info != null && info.getVersionCode() > currentVersionCode() && info.getFileUrl() != null && info.getFileUrl().length() > 0) {
                    listener.onResult(true, info);
                } else {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onFailure(Call<Response_GetVersion> call, Throwable t) {
                listener.onResult(false, null);
            }
        });
    }

    /**
     * 在后台线程下载, 先写临时文件, 完整后改名; 结果在主线程回调
     */
    public void downloadNewVersionAPK(final String url_file, final NewAPKDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // download blocks on execute(), so it has to run on this worker thread and not on
                // the main thread.
                final boolean success = download(url_file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(success);
                    }
                });
            }
        }, "apk-download").start();
    }

    private boolean download(String url_file) {
        File dir = new File(DOWNLOAD_SAVEPATH);
        File target = new File(dir, DOWNLOAD_FILENAME);
        File temp = new File(dir, DOWNLOAD_FILENAME + ".tmp");
        try {
            Response<ResponseBody> response = RequestServerCreator.getInstance().getServerRequester().downloadAPKFile(url_file).execute();
            ResponseBody body = response.body();
            // The directory is created only after a successful response, and if mkdirs fails the
            // method stops before writing anything.
            if (!response.isSuccessful() || body == null || (!dir.exists() && !dir.mkdirs())) {
                return false;
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // Closing in finally releases the file handle and the HTTP body even when a read
                // or write throws.
                out.close();
                body.close();
            }
            // An existing APK is deleted first so that renameTo can take its name. If either step
            // fails the result is false, and the temp file stays in place.
            return (!target.exists() || target.delete()) && temp.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the partial temp file is removed, so no half-written download is
            // left behind.
            temp.delete();
            return false;
        }
    }

    private int currentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // On lookup failure it returns Integer.MAX_VALUE, which no server versionCode can
            // exceed, so the check then reports no update.
            return Integer.MAX_VALUE;
        }
    }
}
