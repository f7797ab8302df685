/*
 * Shows one of five agreement or information pages, chosen by an int type extra, in an AgentWeb
 * view. The app name, company and support QQ are appended to the page address as query parameters.
 * initView reads the type, sets the title and passes the address to initAgentWeb. initAgentWeb
 * loads the page, exposes an AppInfoBridge to page scripts, adjusts settings and removes three
 * JavaScript interface names. The web client keeps only http and https navigation inside the view.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityXyBinding;
import com.xykj.gqjjdt.R;

/**
 * 网页
 */
public class XyActivity extends BaseActivity<ActivityXyBinding> {

    /**
     * Values for the type extra; any other value matches no branch in initView, so no page is
     * loaded and mAgentWeb stays null.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    public static final int VIP_AGREEMENT = 3;
    public static final int SDK_SHARE_AGREEMENT = 4;
    public static final int INFO_AGREEMENT = 5;

    private AgentWeb mAgentWeb;
    private int type = USER_AGREEMENT;

    /**
     * Gives page scripts read-only access to three strings fixed at construction; only the methods
     * marked JavascriptInterface can be called from JavaScript.
     */
    public static class AppInfoBridge {

        private String kefuQQ;
        private String appName;
        private String company;

        public AppInfoBridge(Context context, String appName, String company, String kefuQQ) {
            this.kefuQQ = kefuQQ;
            this.appName = appName;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String uri = request.getUrl().toString();
            if (uri == null) {
                return false;
            }
            // Returning true stops the WebView from loading the URL, so other schemes such as tel:
            // or intent: links are dropped, while http and https return false and load in place.
            if (!uri.startsWith("http:") && !uri.startsWith("https:")) {
                return true;
            }
            return false;
        }
    };

    private void initAgentWeb(String url) {
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(viewBinding.webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID，-1表示点击整个布局都刷新
                .setWebViewClient(mWebViewClient)//WebViewClient ， 与 WebView 使用一致 ，但是请勿获取WebView调用setWebViewClient(xx)方法了,会覆盖AgentWeb DefaultWebClient,同时相应的中间件也会失效
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();

        // Page scripts reach the bridge as window.DuanZiObject; its values come from PublicUtil,
        // the same sources used for the query parameters.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new AppInfoBridge(this,
                PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // These three names were registered by older system WebViews themselves; removing them
        // keeps page script from reaching those objects.
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibility");
        mAgentWeb.getWebCreator().getWebView().removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Entry point; the type should be one of the five constants above.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, XyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_xy;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra falls back to USER_AGREEMENT, the same as the field's initial value.
            type = getIntent().getIntExtra("type", USER_AGREEMENT);

        }
        if (type == USER_AGREEMENT) {
            setTitle("用户协议");
            initAgentWeb("http://privacy.example/user_agreement.html?n=" + PublicUtil.getAppName(this)
                    + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME")
                    + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == PROTOCOL) {
            setTitle("隐私政策");
            // Only the channel value other2 selects the privacy page variant, which adds two more
            // query parameters.
            if (PublicUtil.metadata(context, "UMENG_CHANNEL").equals("other2")) {
                initAgentWeb("http://privacy.example/earthdq_info_ngd.html?n=" + PublicUtil.getAppName(this)
                        + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME")
                        + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ")
                        + "&dz=示例市示例区示例路1号&dh=13800000000");
            } else {
                initAgentWeb("http://privacy.example/earthdq_ngd.html?n=" + PublicUtil.getAppName(this) + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
            }
        } else if (type == VIP_AGREEMENT) {
            setTitle("会员服务协议");
            initAgentWeb("http://privacy.example/vip_agreement.html?n=" + PublicUtil.getAppName(this) + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == SDK_SHARE_AGREEMENT) {
            setTitle("第三方SDK共享清单");
            initAgentWeb("http://privacy.example/earthdq_ngd_other_sdk.html?n=" + PublicUtil.getAppName(this) + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        } else if (type == INFO_AGREEMENT) {
            setTitle("个人信息收集清单");
            initAgentWeb("http://privacy.example/earthdq_personal.html?n=" + PublicUtil.getAppName(this) + "&gs=" + PublicUtil.metadata(this, "COMPANY_NAME") + "&qq=" + PublicUtil.metadata(this, "KEFU_QQ"));
        }
    }
}
