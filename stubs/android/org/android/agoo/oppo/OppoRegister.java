// Stand-in for Umeng's Oppo push channel: registration is a logged no-op.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public final class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("OppoRegister", "register: no Oppo channel here (stand-in)");
    }
}
