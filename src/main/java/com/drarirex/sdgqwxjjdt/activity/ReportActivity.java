/*
 * Runs a report form. A counter under the text field tracks the length of the typed text, and
 * blank input is refused with a toast. Submitting shows progress for one second through a
 * CountDownTimer. The timer then clears the field, hides the progress and shows a long
 * confirmation toast.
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
import com.drarirex.sdgqwxjjdt.databinding.ActivityReportBinding;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

public class ReportActivity extends BaseActivity<ActivityReportBinding> implements View.OnClickListener {
    private void commitInfo() {
        showProgress();
        // A 1000 ms timer with a 1000 ms interval, so onTick does nothing of use and the work
        // happens in onFinish after about one second.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing the text fires the TextWatcher, which resets the counter to "0/200".
                viewBinding.remarkEditText.setText("");
                hideProgress();
                Toast.makeText(ReportActivity.this, "举报提交成功，若核实到该直播确有违法或不良行为等内容，我们将会对其处理。感谢您的反馈，督促我们做得更好！", Toast.LENGTH_LONG).show();
            }
        }.start();
    }

    @Override
    protected void initView() {
        viewBinding.commitButton.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        setTitle("举报直播");

        viewBinding.remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200. For example, 35 characters display as
                // "35/200". The watcher only displays the count and does not cut the text at 200.
                viewBinding.inputNumberText.setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCommit) {
            // Trimming means text made only of whitespace is treated as empty and refused.
            if (TextUtils.isEmpty(viewBinding.remarkEditText.getEditableText().toString().trim())) {
                ToastUtils.show("请输入举报内容描述");
                return;
            }
            commitInfo();
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report;
    }
}
