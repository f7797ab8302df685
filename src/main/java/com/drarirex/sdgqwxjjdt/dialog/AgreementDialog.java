/*
 * Builds a two-button alert with a body from PrivacyDialog.linkedText. Only the positive button
 * reaches the listener, which is read at click time, so setOnAgreeListener may be called after
 * construction.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Asks to accept the VIP service agreement before paying; agree passes the button to the listener. */
public class AgreementDialog extends AlertDialog {
    private View.OnClickListener onAgreeListener;

    public AgreementDialog(Context context) {
        super(context);
        setTitle("温馨提示");
        setView(PrivacyDialog.linkedText(context, "支付前请阅读并同意《会员服务协议》"));
        setButton(BUTTON_POSITIVE, "同意并支付", (d, w) -> {
            if (onAgreeListener != null) {
                // The listener receives the positive Button itself as its View argument.
                onAgreeListener.onClick(getButton(BUTTON_POSITIVE));
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {
        });
    }

    public void setOnAgreeListener(View.OnClickListener listener) {
        this.onAgreeListener = listener;
    }
}
