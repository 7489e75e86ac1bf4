/*
 * Shared UI and storage helpers: Snackbar messages anchored on a view looked up in the activity, a
 * process-wide click throttle, storage of the login name with an AES-encrypted password in the
 * first AppRecord row, and reduction of HTML to plain text. Every Snackbar overload ends in
 * makeSnackBar, which does nothing when the activity is null or finishing or the anchor view is
 * missing.
 */
package com.brinezo.common;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.haifeng.R;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.utils.assit.AESUtils;

import org.litepal.crud.DataSupport;

/**
 * 公共方法: SnackBar提示、防重复点击、自动登录信息保存、HTML标签过滤
 */
public class CommonMethod {

    /** 加密自动登录密码的密钥, 与Activity_Prepare解密时使用的相同 */
    private static final String AUTO_LOGIN_KEY = "YOUR_DECRYPT_KEY";

    /** 两次有效点击的最小间隔(毫秒) */
    private static final long CLICK_INTERVAL = 500;
    /** 上一次有效点击的时间, -1表示还没有点击过 */
    private static long lastClickTime = -1;

    /**
     * 距离上一次有效点击不足500毫秒时返回true(本次点击忽略), 否则记下本次时间并返回false
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, and the now -
        // lastClickTime >= 0 test also rejects a negative gap. Only accepted clicks update
        // lastClickTime: after an accept at 1000 ms, clicks at 1300 and 1450 are ignored and a
        // click at 1500 is accepted, because 1500 - 1000 is not below 500.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showSnackBar(Activity activity, int viewId, int textRes, int duration) {
        if (activity == null) {return;}
        showSnackBar(activity, viewId, activity.getString(textRes), duration);
    }

    public static void showSnackBar(Activity activity, int viewId, String text, int duration) {
        Snackbar snackbar = makeSnackBar(activity, viewId, text, duration);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public static void showSnackBar(Activity activity, int viewId, int textRes, int actionRes, int duration, View.OnClickListener listener) {
        if (activity == null) {return;}
        Snackbar snackbar = makeSnackBar(activity, viewId, activity.getString(textRes), duration);
        if (snackbar != null) {
            // showSnackBar_noServiceWork uses this overload with LENGTH_INDEFINITE, so that
            // message stays until the retry action is tapped or the bar is dismissed another way.
            snackbar.setAction(actionRes, listener).show();
        }
    }

    /**
     * 无网络连接
     */
    public static void showSnackBar_noNetWork(Activity activity, int viewId) {
        showSnackBar(activity, viewId, R.string.common_noNetWork, Snackbar.LENGTH_LONG);
    }

    /**
     * 服务器连接失败, 可点击"重试"
     */
    public static void showSnackBar_noServiceWork(Activity activity, int viewId, View.OnClickListener reTryListener) {
        showSnackBar(activity, viewId, R.string.common_noServiceWork, R.string.common_reTry, Snackbar.LENGTH_INDEFINITE, reTryListener);
    }

    /**
     * 获取信息失败
     */
    public static void showSnackBar_getInfoFailed(Activity activity, int viewId) {
        showSnackBar(activity, viewId, R.string.common_getInfoFailed, Snackbar.LENGTH_LONG);
    }

    private static Snackbar makeSnackBar(Activity activity, int viewId, String text, int duration) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View view = activity.findViewById(viewId);
        if (view == null) {
            return null;
        }
        // A null text is shown as an empty message, not passed on to Snackbar.
        return Snackbar.make(view, text == null ? "" : text, duration);
    }

    /**
     * 保存自动登录信息: 登录名和AES加密后的密码, 保留记录里的其他字段
     */
    public static void saveAutoLoginInfo(String loginName, String password) throws Exception {
        // Reuses the first stored AppRecord so that its other fields survive, and creates a new
        // record only when none exists; encryption failures propagate through throws Exception.
        AppRecord record = DataSupport.findFirst(AppRecord.class);
        if (record == null) {
            record = new AppRecord();
        }
        record.setLoginName(loginName);
        record.setPassword(AESUtils.encrypt(AUTO_LOGIN_KEY, password));
        record.save();
    }

    /**
     * 去掉HTML标签(含script、style的内容), 并把常见实体还原
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style blocks are removed together with their content before the generic tag
        // pass, which would otherwise keep their inner text. (?is) makes matching case-insensitive
        // and lets .*? cross lines, and br tags become newlines. &amp; is decoded last, so
        // &amp;lt; yields the literal text &lt; rather than <. For example, <p>x<br/>y&nbsp;</p>
        // becomes x, newline, y, then the trailing space is trimmed.
        String text = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?is)<br\\s*/?>", "\n")
                .replaceAll("(?s)<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.trim();
    }
}
