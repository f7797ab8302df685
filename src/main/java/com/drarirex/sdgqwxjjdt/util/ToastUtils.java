/*
 * show uses the short duration and showLong the long one, and both go through toast. On the main
 * looper, toast builds and shows the Toast inline. From any other thread it posts the work, so a
 * background caller returns before anything appears on screen.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarirex.sdgqwxjjdt.base.Application;

/**
 * Toasts on the application context; callable from any thread, an empty message shows nothing.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    private static void toast(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = () -> Toast.makeText(Application.getInstance(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
