// Stand-in for the Umeng push SDK's UTrack: holds the alias-operation callback type.
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
