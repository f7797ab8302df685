/*
 * Each VipDialog instance builds one AlertDialog lazily and reuses it on later show calls. show
 * and dismiss go through onMain, so the dialog is touched only on the main thread. The positive
 * button calls LoginGuard.check at level 0, which starts GoumaiPayActivity when the user is logged
 * in and otherwise sends them to the login screen. isShowing reads the field directly, on whatever
 * thread calls it.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drarirex.sdgqwxjjdt.activity.GoumaiPayActivity;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;

/**
 * "Open VIP" prompt: buy leads to GoumaiPayActivity (after a login), cancel closes. Every call
 * may come from any thread (the web map's JavaScript bridge); the dialog lives on the main thread.
 */
public class VipDialog {
    /**
     * Shared by all instances; posting to it queues work on the main looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private AlertDialog dialog;

    public VipDialog(Context context, int type) {
        this.context = context;
    }

    public void show() {
        onMain(() -> {
            // Built on the first show only, so repeated show calls reuse the same dialog and its
            // button listeners.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(context)
                        .setTitle("开通VIP会员")
                        .setMessage("该功能为VIP会员专享，开通会员后即可使用高清地图放大、全景街景等全部功能")
                        .setPositiveButton("立即开通", (d, w) -> LoginGuard.check(context, 0,
                                () -> context.startActivity(new Intent(context, GoumaiPayActivity.class))))
                        .setNegativeButton("取消", null)
                        .create();
            }
            // Skips show while the dialog is already visible, so two quick calls do not stack.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        onMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    private static void onMain(Runnable action) {
        // On the main thread the action runs synchronously, so show has the dialog visible on
        // return. From another thread it runs later, and isShowing may still be false right after
        // the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
