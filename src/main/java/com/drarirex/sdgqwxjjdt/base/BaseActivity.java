/*
 * Base for every screen. onCreate binds the subclass's layout, wires llReturn to finish, and
 * registers with EventBus when useEventBus is true, all before initView and initViewObservable
 * run. Afterwards it places a banner in adLinearLayout unless isUserADControl returns true.
 * showProgress and hideProgress keep at most one loading dialog. onDestroy dismisses that dialog,
 * destroys the ad helper and unregisters from EventBus.
 */
package com.drarirex.sdgqwxjjdt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarirex.ad.AdHelper;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: binds the layout the subclass names, wires the title bar drawn by the layout
 * (tvTitle / tvTitleCenter, llReturn, llRight), then runs initView and initViewObservable.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    protected VB viewBinding;
    protected Context context;
    private ProgressDialog progressDialog;
    private AdHelper adHelper;

    protected abstract int initContentView(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initViewObservable() {
    }

    /** True when the screen places its ads itself, so no banner is put into adLinearLayout. */
    public boolean isUserADControl() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is bound and before initView, so subclasses can use it there.
        context = this;
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        View back = findViewById(R.id.llReturn);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        if (useEventBus()) {
            // Registration happens before initView, so events posted while the views are built are
            // already delivered.
            EventBus.getDefault().register(this);
        }
        initView();
        initViewObservable();
        View adLayout = findViewById(R.id.adLinearLayout);
        // Checked after initView, so an override may depend on state set there.
        if (!isUserADControl() && adLayout != null) {
            adHelper = new AdHelper();
            adHelper.showAd(adLayout, this);
        }
    }

    /** Also writes the text into the layout's title bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(R.id.tvTitleCenter);
        if (titleView == null) {
            titleView = findViewById(R.id.tvTitle);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRight(String text) {
        TextView right = findViewById(R.id.tvTitleRight);
        if (right != null) {
            // Assumes llRight exists whenever tvTitleRight does.
            findViewById(R.id.llRight).setVisibility(View.VISIBLE);
            right.setText(text);
        }
    }

    public void showProgress() {
        // A second call while a dialog shows does nothing, and so does a call on a finishing
        // screen.
        if (isFinishing() || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        // Indeterminate and not cancelable, so only hideProgress or onDestroy closes it.
        progressDialog = ProgressDialog.show(this, "", "加载中...", true, false);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so the next showProgress creates a
        // fresh one.
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (adHelper != null) {
            adHelper.destroy();
        }
        // Checked instead of relying on useEventBus, so any registration is undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
