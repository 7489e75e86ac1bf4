// Stand-in for LiteSuits' TaskExecutor: the background thread pool for SimpleTask and repeating timer tasks.
package com.litesuits.android.async;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class TaskExecutor {

    /** Daemon threads, so an idle pool keeps no process alive. */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TaskExecutor");
            t.setDaemon(true);
            return t;
        }
    });

    private TaskExecutor() {
    }

    /** Runs task on a timer thread after delay ms, then every period ms, until the Timer is cancelled. */
    public static Timer startTimerTask(final Runnable task, long delay, long period) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, period);
        return timer;
    }
}
