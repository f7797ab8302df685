/*
 * Links a two-button confirmation to the deleteUser endpoint through ApiClient.request. Everything
 * that follows a deletion runs only in the success callback: the login cache is cleared, a toast
 * is shown, and then the listener is called.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;

/** Confirms, deletes the logged-in account on the server, ends the session, then tells the listener. */
public class DeleteAccountDialog extends AlertDialog {
    private OnDeletedListener onDeletedListener;

    public interface OnDeletedListener {
        void onDeleted();
    }

    public DeleteAccountDialog(Context context) {
        super(context);
        setTitle("注销账号");
        setMessage("注销后，该账号的会员权益和所有数据将被删除且无法恢复，确定要注销吗？");
        // The request starts from the button click, so the alert is already closing while it runs.
        // An empty BaseDto is sent as the body.
        setButton(BUTTON_POSITIVE, "确定注销", (d, w) -> ApiClient.request(context, true, ApiClient.getApi().deleteUser(new BaseDto()), new BaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The session is ended before the listener runs, so the listener sees a logged-out
                // state.
                CacheUtils.exitLogin();
                ToastUtils.show("账号已注销");
                if (onDeletedListener != null) {
                    onDeletedListener.onDeleted();
                }
            }
        }));
        // Cancel only closes the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {
        });
    }

    public void setOnDeletedListener(OnDeletedListener listener) {
        this.onDeletedListener = listener;
    }
}
