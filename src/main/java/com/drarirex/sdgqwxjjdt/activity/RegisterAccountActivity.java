/*
 * Runs the registration form. It checks the username and password lengths, the password
 * characters, that the confirmation matches and that the agreement checkbox is ticked. Only after
 * all checks pass does it send a register request through ApiClient. On success it returns the
 * entered username and password to the caller as an OK result and closes. The checkbox label holds
 * two clickable spans that open the user agreement and privacy policy pages.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarirex.net.ApiResponse;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityRegisterAccountBinding;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.xykj.gqjjdt.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterAccountActivity extends BaseActivity<ActivityRegisterAccountBinding> {

    private void onBackClick(View v) {
        finish();
    }

    private void onRegisterClick(View v) {
        register();
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * Returns true when str contains any character from a set of ASCII and full-width punctuation.
     * For example, "abc123" gives false and "abc#1" gives true. Only characters in this set are
     * rejected.
     */
    private Boolean hasSpecialCharacter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }


    /**
     * The span offsets depend on the fixed label text. "已阅读并同意" takes indices 0–5, "《用户协议》" takes
     * 6–11 (end 12, exclusive), "和" is at 12, and "《隐私政策》" runs from 13 to the end.
     */
    private void initProtocol() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("已阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan xy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XyActivity.startIntent(context, XyActivity.USER_AGREEMENT);
            }
        };
        ClickableSpan xy2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XyActivity.startIntent(context, XyActivity.PROTOCOL);
            }
        };
        spanStr.setSpan(xy, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(xy2, 13, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.protocolCheckBox.setText(spanStr);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#267DFF")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#267DFF")), 13, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpans. Setting the text again
        // afterwards applies the colour spans added after the first setText.
        viewBinding.protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.protocolCheckBox.setText(spanStr);
    }
    /**
     * Inputs are trimmed before checking. Each check shows a toast and returns at the first
     * failure. For example, the username "ab" fails the 3–11 length rule before the password is
     * examined.
     */
    private void register() {
        String userName = viewBinding.userNameEdit.getText().toString().trim();
        String password = viewBinding.passwordEdit.getText().toString().trim();
        String passwordConfirm = viewBinding.passwordConfirmEdit.getText().toString().trim();
        if (userName.length() < 3 || userName.length() > 11) {
            ToastUtils.show("请输入3-11位的用户名");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.show("请输入6-16位的密码");
            return;
        }
        if (hasSpecialCharacter(password)) {
            ToastUtils.show("密码只能输入字母和数字");
            return;
        }
        if (!password.equals(passwordConfirm)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        if (!viewBinding.protocolCheckBox.isChecked()) {
            ToastUtils.show("请先勾选同意用户协议和隐私政策");
            return;
        }
        ApiClient.request(context, true, ApiClient.getApi().register(new RegisterUserDto(userName, password)), new BaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ToastUtils.show("注册成功！");
                // Reuses the launching intent to carry the credentials back, so a caller waiting
                // for a result can fill in its login fields.
                Intent intent = getIntent();
                intent.putExtra("username" , userName);
                intent.putExtra("password" , password);
                setResult(Activity.RESULT_OK , intent);
                finish();
            }
        });
    }


    @Override
    protected void initView() {
        setTitle("用户注册");
        initProtocol();
        // Both the close image and the login text simply finish, which returns to the caller
        // without a result.
        viewBinding.closeImage.setOnClickListener(v -> {
            onBackClick(v);
        });
        viewBinding.registerButton.setOnClickListener(v -> {
            onRegisterClick(v);
        });
        viewBinding.loginText.setOnClickListener(v -> {
            onCancelClick(v);
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_account;
    }

}
