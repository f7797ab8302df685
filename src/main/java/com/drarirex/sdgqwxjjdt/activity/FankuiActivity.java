/*
 * A feedback form. Tapping btCommit checks, in order, that the phone field is not empty, that it
 * passes PhoneValidator.isValidPhone, and that the remark is not empty, and it stops at the first
 * failure with a toast. commitInfo sends nothing anywhere: it shows progress for two seconds, then
 * clears both fields and shows a thank-you toast. A text watcher keeps a character counter beside
 * the remark field.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityFankuiBinding;
import com.drarirex.sdgqwxjjdt.util.PhoneValidator;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

public class FankuiActivity extends BaseActivity<ActivityFankuiBinding> implements View.OnClickListener {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fankui;
    }

    @Override
    protected void initView() {
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        setTitle("意见反馈");
        viewBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, so 35 characters display as "35/200"; the
                // watcher only displays the count and does not cut longer text.
                viewBinding.tvInputNumber.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCommit) {
            if (TextUtils.isEmpty(viewBinding.etPhone.getEditableText().toString().trim())) {
                // Marks the phone field as in error, while the toast carries the actual message.
                viewBinding.etPhone.setError("");
                ToastUtils.show("请输入手机号码");
                return;
            }
            // The same trimmed text is checked again, so surrounding spaces never cause a
            // validation failure.
            if (!PhoneValidator.isValidPhone(viewBinding.etPhone.getEditableText().toString().trim())) {
                viewBinding.etPhone.setError("");
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            // The remark is checked only after the phone passes, so at most one toast appears per
            // tap.
            if (TextUtils.isEmpty(viewBinding.etRemark.getEditableText().toString().trim())) {
                ToastUtils.show("请输入反馈内容");
                return;
            }
            commitInfo();
        }
    }

    // 本地模拟提交：2秒后清空输入并提示成功
    private void commitInfo() {
        showProgress();
        // Runs for 2000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has any
        // effect.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The progress indicator is hidden before the fields are cleared and the thank-you
                // toast is shown.
                hideProgress();
                viewBinding.etPhone.setText("");
                viewBinding.etRemark.setText("");
                Toast.makeText(FankuiActivity.this, "提交成功，感谢您的反馈，督促我们做得更好！", Toast.LENGTH_SHORT).show();
            }
        }.start();
    }
}
