// Stand-in for Umeng's Huawei push channel: registration is a logged no-op.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "register: no Huawei channel here (stand-in)");
    }
}
