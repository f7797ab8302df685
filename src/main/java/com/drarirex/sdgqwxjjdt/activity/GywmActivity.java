/*
 * An about page showing the app icon, app name, a fixed version label and a support QQ number read
 * from manifest metadata. When APP_NO metadata is present it is shown as an underlined link that
 * opens the filing-query site in a browser.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityGywmBinding;
import com.xykj.gqjjdt.R;

public class GywmActivity extends BaseActivity<ActivityGywmBinding> {

    private void openBeianSite(View v) {
        // Opens the page through an ACTION_VIEW intent, so whichever app handles web links shows
        // it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")));
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gywm;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void initTitle() {
        setTitle("关于我们");
    }

    @Override
    protected void initView() {
        initTitle();
        ImageView imageView=findViewById(R.id.ivIcon);
        imageView.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        // The version label is a fixed string and does not follow the package's version.
        viewBinding.tvAppVersion.setText("V 1.3.64");
        viewBinding.tvQQ.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
        final String appNo = PublicUtil.metadata(context, "APP_NO");
        TextView tvAppNo = findViewById(R.id.tvAppNo);
        tvAppNo.setText("APP备案号：" + appNo);
        // With empty APP_NO metadata the link is hidden, so it can only be tapped when a number
        // exists.
        tvAppNo.setVisibility(TextUtils.isEmpty(appNo) ? View.GONE : View.VISIBLE);
        tvAppNo.setPaintFlags(tvAppNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvAppNo.setOnClickListener(this::openBeianSite);
    }
}
