/*
 * Runs the account login screen. It checks the typed username and password, requires the agreement
 * checkbox, and then sends the login request. On success it caches the credentials and the
 * returned login data, posts a LoginSucceedEvent and closes the screen. The register link opens
 * RegisterAccountActivity for a result, and any username or password it sends back is written into
 * the input fields. The agreement line is built as styled text, with two tappable ranges that each
 * open an agreement page.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLoginAccountBinding;
import com.drarirex.sdgqwxjjdt.event.LoginSucceedEvent;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.xykj.gqjjdt.R;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginAccountActivity extends BaseActivity<ActivityLoginAccountBinding> {
    /**
     * Request code used when launching registration; onActivityResult only acts on results that
     * carry this same code.
     */
    private final int RequestCode = 1001;

    private void onBackClick(View view) {
        finish();
    }

    private void onLoginClick(View view) {
        onLogin();
    }

    private void onRegisterClick(View view) {
        startActivityForResult(new Intent(this.context, RegisterAccountActivity.class), RequestCode);
    }

    /**
     * Returns true when the password contains at least one character from the listed ASCII and
     * full-width punctuation set, since find() succeeds on a single match anywhere. Characters
     * outside the set, such as '_' or '-', are not rejected.
     */
    private Boolean hasSpecialCharacter(String str) {
        return Boolean.valueOf(Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]").matcher(str).find());
    }

    /**
     * The offsets follow the fixed text. "已阅读并同意" is 6 characters, so 《用户协议》 covers 6 to 12. "和"
     * sits at 12, and 《隐私政策》 runs from 13 to the end at 19.
     */
    private void initProtocol() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("已阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the agreement viewer for the user agreement; the second span opens it with
                // PROTOCOL instead.
                XyActivity.startIntent(LoginAccountActivity.this.context, XyActivity.USER_AGREEMENT);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                XyActivity.startIntent(LoginAccountActivity.this.context, XyActivity.PROTOCOL);
            }
        };
        // Text typed at either edge does not extend the span.
        spannableStringBuilder.setSpan(clickableSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 13, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.viewBinding.cbProtocol.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#267DFF")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#267DFF")), 13, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the view does not pass taps to the ClickableSpans, and
        // neither link would open.
        this.viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour spans are added, so the view shows the builder
        // with both link colours.
        this.viewBinding.cbProtocol.setText(spannableStringBuilder);
    }

    /**
     * Runs the checks in order and shows a toast for the first one that fails, so nothing is sent.
     * Both fields are trimmed first. For example, "ab" fails the 3–11 username length, and
     * "abc12345!" passes the 6–16 length but fails the punctuation check. The agreement box is
     * checked last.
     */
    private void onLogin() {
        final String trim = this.viewBinding.etUserName.getText().toString().trim();
        final String trim2 = this.viewBinding.etPassword.getText().toString().trim();
        if (trim.length() < 3 || trim.length() > 11) {
            ToastUtils.show("请输入3-11位的用户名");
        } else if (trim2.length() < 6 || trim2.length() > 16) {
            ToastUtils.show("请输入6-16位的密码");
        } else if (hasSpecialCharacter(trim2).booleanValue()) {
            ToastUtils.show("密码只能输入字母和数字");
        } else if (!this.viewBinding.cbProtocol.isChecked()) {
            ToastUtils.show("请先勾选同意用户协议和隐私政策");
        } else {
            // The trimmed username and password travel in a RegisterUserDto. Only onSuccess is
            // overridden here, so any other outcome is left to BaseCallback.
            ApiClient.request(this.context, true, ApiClient.getApi().login(new RegisterUserDto(trim, trim2)), new BaseCallback<DataResponse<LoginVO>>() {
                @Override
                public void onSuccess(DataResponse<LoginVO> dataResponse) {
                    // The trimmed values are cached, not the raw input. The event is posted before
                    // finish() so listeners learn of the login as this screen closes.
                    CacheUtils.setUserNamePassword(trim, trim2);
                    CacheUtils.setLoginData(dataResponse.getData());
                    EventBus.getDefault().post(new LoginSucceedEvent());
                    LoginAccountActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected int initContentView(Bundle bundle) {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initView() {
        setTitle("立即登录");
        setTitleRight("注册");
        initProtocol();
        this.viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginAccountActivity.this.onBackClick(view);
            }
        });
        this.viewBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginAccountActivity.this.onLoginClick(view);
            }
        });
        this.viewBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginAccountActivity.this.onRegisterClick(view);
            }
        });
    }

    /**
     * Results with another request code, a non-OK result or no Intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each field is filled only if its extra is present.
        if (requestCode == RequestCode && resultCode == RESULT_OK && data != null) {
            String userName = data.getStringExtra("username");
            String password = data.getStringExtra("password");
            if (userName != null) {
                this.viewBinding.etUserName.setText(userName);
            }
            if (password != null) {
                this.viewBinding.etPassword.setText(password);
            }
        }
    }
}
