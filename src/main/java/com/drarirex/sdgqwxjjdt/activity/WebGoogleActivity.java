package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.xykj.gqjjdt.R;

/**
 * The street-view page assets/web/panorama/google.html (URL from MapUrlHelper.buildGooglePanoUrl:
 * point, pano id, server) in AgentWeb.
 */
public class WebGoogleActivity extends BaseActivity<ViewDataBinding> {
    private AgentWeb agentWeb;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebGoogleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.web_layout), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // The asset page runs script and reads its query from a file:// URL.
                        WebSettings settings = getWebSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setAllowFileAccess(true);
                        settings.setAllowUniversalAccessFromFileURLs(true);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }
}
