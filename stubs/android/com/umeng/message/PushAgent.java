// Stand-in for the Umeng push SDK's PushAgent: local registration and an in-memory alias list; no messages are delivered.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One agent per application context. register() answers at once with a device token made here.
 * Aliases are kept per type: setAlias replaces the alias of its type, deleteAlias removes it.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final String deviceToken = "local-" + UUID.randomUUID();
    private final Map<String, Set<String>> aliasesByType = new LinkedHashMap<>();
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        Log.i("PushAgent", "register (local stand-in): " + deviceToken);
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a notification click goes to (nothing clicks here by itself). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliasesByType) {
            Set<String> set = aliasSet(type);
            set.clear();
            set.add(alias);
        }
        if (callback != null) {
            callback.onMessage(true, "alias set");
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliasesByType) {
            aliasSet(type).remove(alias);
        }
        if (callback != null) {
            callback.onMessage(true, "alias deleted");
        }
    }

    /** The aliases currently set, of every type. */
    public Set<String> getAliases() {
        Set<String> all = new LinkedHashSet<>();
        synchronized (aliasesByType) {
            for (Set<String> set : aliasesByType.values()) {
                all.addAll(set);
            }
        }
        return all;
    }

    private Set<String> aliasSet(String type) {
        Set<String> set = aliasesByType.get(type);
        if (set == null) {
            set = new LinkedHashSet<>();
            aliasesByType.put(type, set);
        }
        return set;
    }
}
