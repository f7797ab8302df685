/*
 * Shows a page in AgentWeb with JavaScript, DOM storage and file-URL access enabled. When started
 * with a url, it hands that URL to AgentWeb at once. When started with a location, go receives
 * null because the url extra is absent. The nearest Baidu panorama is then looked up on the
 * network executor, and back on the UI thread either the street panorama page for its id or a
 * marker page for the point is loaded. onDestroy destroys AgentWeb before the base class cleanup.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.drarirex.net.AppExecutors;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.panorama.PanoramaRequester;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.xykj.gqjjdt.R;

/**
 * Baidu street view or any page in AgentWeb. By location, the panorama nearest to the point (BD09)
 * is looked up first and its page opened; without one, the point is shown on the Baidu map page.
 */
public class WebBdActivity extends BaseActivity<ViewDataBinding> {
    private AgentWeb agentWeb;

    public static void startWithUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBdActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startWithLocation(Context context, double lat, double lng, String title) {
        Intent intent = new Intent(context, WebBdActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // iv_back and tv_title belong to activity_web's own bar; BaseActivity's setTitle above
        // fills tvTitle or tvTitleCenter only if the layout has them.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.web_layout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings settings = getWebSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        // WebGoogleActivity's asset page reads its query from a file:// URL.
                        settings.setAllowFileAccess(true);
                        settings.setAllowUniversalAccessFromFileURLs(true);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(intent.getStringExtra("url"));
        // Location mode only. startWithUrl always sets the url extra, so it never triggers the
        // lookup.
        if (!intent.hasExtra("url")) {
            // Missing extras read as 0, 0.
            double lat = intent.getDoubleExtra("lat", 0), lng = intent.getDoubleExtra("lng", 0);
            AppExecutors.runNetworkIO(() -> {
                // Run off the UI thread by runNetworkIO. Note that requestPanoData takes longitude
                // first.
                BaiduPanoData data = PanoramaRequester.getInstance(context).requestPanoData(lng, lat);
                // With a street panorama, both panoid and pid carry its id. Otherwise the marker
                // page places lat,lng as BD09 coordinates, for example location=39.9,116.4.
                String url = data.hasStreetPano()
                        ? "https://map.baidu.com/?newmap=1&shareurl=1&panotype=street&l=18&panoid=" + data.getPid() + "&pid=" + data.getPid()
                        : "https://api.map.baidu.com/marker?location=" + lat + "," + lng + "&coord_type=bd09ll&output=html";
                AppExecutors.runOnUi(() -> {
                    // The screen may have been closed while the lookup ran, so the load is skipped
                    // once it is destroyed.
                    if (!isDestroyed()) agentWeb.getUrlLoader().loadUrl(url);
                });
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because agentWeb stays null if initView did not get as far as building it.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }
}
