// Stand-in for LiteSuits' SimpleTask: doInBackground on a background thread, then onPostExecute on the main looper.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class SimpleTask<T> {

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    /** Starts the task; an exception in doInBackground is logged and onPostExecute gets null. */
    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = doInBackground();
                } catch (Exception e) {
                    Log.e("SimpleTask", "doInBackground failed", e);
                }
                final T r = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(r);
                    }
                });
            }
        });
    }
}
