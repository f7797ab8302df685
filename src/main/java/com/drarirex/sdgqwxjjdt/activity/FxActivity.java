/*
 * A share screen: initView sets the title, wires btShare and shows a QR code built from the
 * app_download_url config value. Tapping btShare calls shareApp, which chooses between
 * ShareHelper.shareAppInfo and ShareHelper.shareAppLink depending on whether that same config
 * value is empty.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityFxBinding;
import com.drarirex.sdgqwxjjdt.util.QrCodeHelper;
import com.drarirex.sdgqwxjjdt.util.ShareHelper;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.xykj.gqjjdt.R;

public class FxActivity extends BaseActivity<ActivityFxBinding> implements View.OnClickListener {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fx;
    }

    @Override
    protected void initView() {
        setTitle("分享应用");
        viewBinding.btShare.setOnClickListener(this);
        // The QR code encodes the "app_download_url" config value, or the app name when that value
        // is missing; width and height are both SmartUtil.dp2px(120).
        viewBinding.imageView.setImageBitmap(QrCodeHelper.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)),
                SmartUtil.dp2px(120), SmartUtil.dp2px(120), null));
    }

    @Override public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btShare) {
            shareApp();
        }
    }

    private void shareApp() {
        // Here a missing value defaults to an empty string, so with no configured URL shareAppInfo
        // is used, whereas the QR code above falls back to the app name.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))) {
            ShareHelper.shareAppInfo(this);
        } else {
            ShareHelper.shareAppLink(this);
        }
    }
}
