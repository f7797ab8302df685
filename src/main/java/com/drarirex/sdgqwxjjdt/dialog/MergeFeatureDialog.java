/*
 * Builds a vertical form for a username and password and sends both values, trimmed, to the
 * mergeFeature endpoint. The confirm button is rebound once the dialog shows, so the dialog stays
 * open on empty input and on any outcome other than success. Only a success refreshes the login
 * data, closes the dialog and calls the listener.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.InterfaceManager;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;

/**
 * "Restore VIP": another account's credentials; the server moves that account's features to the
 * logged-in user, whose cached login data is then refreshed.
 */
public class MergeFeatureDialog extends AlertDialog {
    private OnSuccessListener onSuccessListener;
    /**
     * The context passed to the constructor, used as the request context in merge.
     */
    private final Context host;
    private final EditText userName;
    private final EditText password;

    public interface OnSuccessListener {
        void onSuccess();
    }

    public MergeFeatureDialog(Context context) {
        super(context);
        host = context;
        setTitle("恢复会员");
        setMessage("请输入已开通会员的账号和密码，会员权益将转移到当前账号");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 20 dp to pixels. The cast truncates, so a density of 2.625 gives 52.5 and then
        // 52 px; top and bottom padding stay 0.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, 0, padding, 0);
        userName = new EditText(context);
        userName.setHint("请输入用户名");
        userName.setSingleLine();
        password = new EditText(context);
        password.setHint("请输入密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(userName);
        layout.addView(password);
        setView(layout);
        // These empty handlers still create both buttons, which the show listener needs in order
        // to find the positive one. Cancel keeps the default close-on-click.
        setButton(BUTTON_POSITIVE, "恢复", (d, w) -> {
        });
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> {
        });
        // The confirm button checks the input first, so it must not close the dialog by itself.
        setOnShowListener(d -> getButton(BUTTON_POSITIVE).setOnClickListener(v -> merge()));
    }

    public void setOnSuccessListener(OnSuccessListener listener) {
        this.onSuccessListener = listener;
    }

    private void merge() {
        String name = userName.getText().toString().trim();
        // The password is trimmed too, so leading or trailing spaces never reach the server.
        // Whitespace-only input counts as empty.
        String pwd = password.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入用户名和密码");
            return;
        }
        ApiClient.request(host, true, ApiClient.getApi().mergeFeature(new RegisterUserDto(name, pwd)), new BaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The login data is reset before dismissing and notifying, so the listener runs
                // after the refresh has started.
                InterfaceManager.LoginInterface.resetLoginDate();
                dismiss();
                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess();
                }
            }
        });
    }
}
