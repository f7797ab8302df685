// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): builds an android.webkit.WebView into the given parent and hands every call on to it.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    public interface WebCreator { WebView getWebView(); }

    public interface IUrlLoader { void loadUrl(String url); }

    public interface JsAccessEntrace { void callJs(String js); }

    private final FrameLayout frame;
    private final WebView webView;
    private final AbsAgentWebSettings settings;
    private final int errorLayout;
    private View errorView;

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public static AgentBuilder with(Fragment fragment) { return new AgentBuilder(fragment.requireActivity()); }

    private AgentWeb(AgentBuilder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (b.indicatorDp > 0) {
            ProgressBar bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            if (b.indicatorColor != null) bar.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (b.indicatorDp * b.activity.getResources().getDisplayMetrics().density)));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        b.parent.addView(frame, b.params);
        errorLayout = b.errorLayout;
        WebViewClient client = b.client != null ? b.client : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) { }
        };
        // The fallback settings leave every WebSettings value as the WebView set it, so JavaScript
        // stays off unless the caller's settings turn it on. AgentWeb's own default settings
        // enable it.
        settings.toSetting(webView);
        settings.bindAgentWebSupport(this);
        for (Object[] js : b.jsInterfaces) webView.addJavascriptInterface(js[1], (String) js[0]);
    }

    void showErrorPage() {
        // With no error layout set, no error page is shown at all here, whereas AgentWeb falls
        // back to its built-in error page.
        if (errorLayout == 0 || errorView != null) return;
        errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
        errorView.setOnClickListener(v -> {
            frame.removeView(errorView);
            errorView = null;
            webView.reload();
        });
        frame.addView(errorView);
    }

    public WebCreator getWebCreator() { return () -> webView; }

    public IUrlLoader getUrlLoader() { return webView::loadUrl; }

    public AbsAgentWebSettings getAgentWebSettings() { return settings; }

    public JsAccessEntrace getJsAccessEntrace() { return js -> webView.evaluateJavascript(js, null); }

    public void destroy() {
        webView.stopLoading();
        if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
        webView.destroy();
    }

    /** The whole builder chain (AgentBuilder, IndicatorBuilder, CommonBuilder, PreAgentWeb in the library) in one type. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private Integer indicatorColor;
        private int indicatorDp, errorLayout;
        private WebViewClient client;
        private AbsAgentWebSettings settings;
        private final java.util.List<Object[]> jsInterfaces = new java.util.ArrayList<>();
        private AgentWeb agentWeb;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicatorDp = 2;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorDp = heightDp;
            return this;
        }

        /** The app passes clickViewId -1: a tap anywhere on the error page reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        /** JavaScript interfaces are only unsafe below API 17, so the check type changes nothing here. */
        public AgentBuilder setSecurityType(SecurityType type) { return this; }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            jsInterfaces.add(new Object[]{name, object});
            return this;
        }

        public AgentBuilder createAgentWeb() { return this; }

        public AgentBuilder ready() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        /**
         * ready() must come first here: while agentWeb is still null, this throws
         * NullPointerException. AgentWeb's PreAgentWeb.go calls ready() itself when needed.
         */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
