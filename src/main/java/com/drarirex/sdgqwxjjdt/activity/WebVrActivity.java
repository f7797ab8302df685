/*
 * Shows a web page named in the launching intent inside an AgentWeb view, under a title bar with a
 * back button, and shows an AdHelper ad in its own container. When a page starts loading, the web
 * client runs a batch of JavaScript snippets that set display to none on page elements picked by
 * class name. The handler then repeats that batch every 50 ms for as long as the activity lives.
 * onDestroy clears the handler's messages, which ends the loop, and destroys the web view and the
 * ad helper.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.drarirex.ad.AdHelper;
import com.xykj.gqjjdt.R;

public class WebVrActivity extends Activity implements View.OnClickListener {

    /**
     * Created in initWeb from onCreate; every hide method dereferences it, so no hide pass may run
     * before initWeb.
     */
    private AgentWeb agentWeb;
    private AdHelper adHelper;

    /**
     * Starts the hide loop. onPageStarted and the handler both run on the main thread, so once the
     * loop runs a what-1 message is always pending; a later page start then neither hides again
     * nor starts a second 50 ms chain.
     */
    private WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!handler.hasMessages(1)){
                hideAllElements();
                handler.sendEmptyMessageDelayed(1, 50);
            }
        }
    };

    // 每 50ms 重复隐藏页面元素
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideAllElements();
            // Each pass schedules the next one, so the loop never stops by itself; only
            // removeCallbacksAndMessages in onDestroy ends it.
            sendEmptyMessageDelayed(1, 50);
        }
    };

    /**
     * 隐藏广告相关的元素
     */
    private void hideAds() {
        // Each snippet defines a JavaScript function in the page, and a later loadUrl calls it. A
        // second definition with the same name replaces the first, so hideAd() runs the second
        // version, which also hides the first button-class element. If no element has the class,
        // adDiv[0] is undefined and setting its style throws inside the page, so the rest of that
        // function is skipped, and Java sees no error.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');if(adDiv != null) {adDiv[0].style.display='none';} else { alert('addiv is null')}document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideAd();");


        // As with hideAd, the second definition wins, so hideAd1() hides the element at index 1,
        // which needs at least two matches.
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd1() {var adDiv = document.getElementsByClassName('block-horizontal-layout block-justify-center block-align-center');adDiv[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd1() {var adDiv = document.getElementsByClassName('block-horizontal-layout block-justify-center block-align-center');adDiv[1].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideAd1();");
    }

    private void hideBottomBar() {
        // Hides only the first match; when there is none, the page-side call throws and nothing is
        // hidden.
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    private void hideLogo(){
        agentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideTopBar() {
        // Unlike the other snippets, this one loops over every match, so zero matches just does
        // nothing.
        agentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    private void hideAllElements() {
        // Each call queues its own javascript: loads, so one pass sends ten loadUrl calls to the
        // web view.
        hideAds();
        hideBottomBar();
        hideLogo();
        hideTopBar();
    }

    private void initWeb() {
        // Reads the two extras that start puts in the intent.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        LinearLayout webLayout = findViewById(R.id.web_layout);
        agentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(webClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // Runs when AgentWeb binds its web view. Enabling JavaScript is what lets
                        // the javascript: snippets of the hide methods run.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        //可以使JavaScript生效
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
                        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                        // With no cache, every load fetches the page and its assets from the
                        // network again.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Entry point for other screens; it packs the url and title extras that initWeb reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebVrActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // The ad is requested before initWeb, so it is not held up by the page load.
        adHelper = new AdHelper();
        adHelper.showAd(findViewById(R.id.adLinearLayout), this);

        initWeb();
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message ends the hide loop. Without it, passes would keep running
        // against the destroyed web view and keep this activity referenced.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (agentWeb != null) {
            agentWeb.destroy();
        }

        if (adHelper != null) {
            adHelper.destroy();
        }
        super.onDestroy();
    }
}
