package com.drarirex.sdgqwxjjdt.util;

import android.content.Context;
import android.content.Intent;

import com.drarirex.net.CacheUtils;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.dialog.VipDialog;

/**
 * Gate in front of a feature: level 0 needs a login, level 1 also needs VIP while the paywall
 * applies.
 */
public class LoginGuard {

    public static void check(Context ctx, int level, Runnable action) {
        if (!CacheUtils.isLogin()) {
            ToastUtils.show("请先登录注册账号");
            ctx.startActivity(new Intent(ctx, LoginAccountActivity.class));
        } else if (level >= 1 && CacheUtils.isPay()) {
            new VipDialog(ctx, 1).show();
        } else {
            action.run();
        }
    }

    public static void checkVip(Context ctx, boolean itemIsVip, Runnable action) {
        check(ctx, itemIsVip ? 1 : 0, action);
    }
}
