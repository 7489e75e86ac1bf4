// Stand-in for Umeng's Xiaomi push channel: registration is a logged no-op.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register: no Xiaomi channel here (stand-in)");
    }
}
