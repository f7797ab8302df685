/*
 * Two static entry points: runNetworkIO hands blocking work to one shared cached thread pool, and
 * runOnUi queues work on the main thread's looper.
 */
package com.drarirex.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final ExecutorService NETWORK_IO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable r) {
        NETWORK_IO.execute(r);
    }

    public static void runOnUi(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
