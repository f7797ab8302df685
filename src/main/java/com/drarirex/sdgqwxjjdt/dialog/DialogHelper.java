/*
 * Wraps AlertDialog.Builder in a builder whose title, message and confirm text are fixed at
 * construction, while cancel text, listener and the cancelable flag are optional. show creates,
 * displays and returns the platform dialog in one call. With a null listener, every button just
 * closes it.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Confirm dialogs: one button, or two when a cancel text is set. A click calls the listener, then
 * the dialog closes.
 */
public class DialogHelper {

    /**
     * onCancel comes only from the cancel button. Closing with back or an outside tap calls
     * neither method.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /** Listener whose callbacks are both optional. */
    public static class ConfirmListener2 implements ConfirmListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String message;
        private final String confirmText;
        private String cancelText;
        private ConfirmListener listener;
        /**
         * Defaults to true, but show replaces it with its own argument.
         */
        private boolean cancelable = true;

        public Builder(Context context, String title, String message, String confirmText) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Shows the dialog; cancelable decides whether back or a tap outside closes it. */
        public AlertDialog show(boolean cancelable) {
            // The argument wins over setCancelable, so setCancelable(false) followed by show(true)
            // gives a cancelable dialog.
            this.cancelable = cancelable;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(this.cancelable)
                    .setPositiveButton(confirmText, (d, w) -> {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    });
            // A null or empty title is skipped, leaving only the message.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            // Without cancel text there is no negative button, which gives the one-button form.
            if (!TextUtils.isEmpty(cancelText)) {
                builder.setNegativeButton(cancelText, (d, w) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
            }
            AlertDialog dialog = builder.create();
            // Touch-outside cancelling is set on the created dialog, using the same flag as the
            // back key.
            dialog.setCanceledOnTouchOutside(this.cancelable);
            dialog.show();
            return dialog;
        }
    }
}
