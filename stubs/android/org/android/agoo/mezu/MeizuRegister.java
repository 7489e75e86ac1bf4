// Stand-in for Umeng's Meizu push channel: registration is a logged no-op.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public final class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "register: no Meizu channel here (stand-in)");
    }
}
