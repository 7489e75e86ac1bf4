// Stand-in for Facebook's SoLoader, as Fresco calls it: loads no native library (none can load on this host).
package com.facebook.soloader;

import android.content.Context;

public final class SoLoader {

    private SoLoader() {
    }

    public static void init(Context context, int flags) {
    }

    /** Reports success without loading; Fresco's Java paths are used. */
    public static boolean loadLibrary(String shortName) {
        return true;
    }
}
