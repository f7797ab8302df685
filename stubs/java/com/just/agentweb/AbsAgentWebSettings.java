// Stand-in for AgentWeb's com.just.agentweb.AbsAgentWebSettings: holds the WebView's WebSettings and lets the caller adjust them once the AgentWeb exists.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {
    private WebSettings webSettings;

    public AbsAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        return this;
    }

    public WebSettings getWebSettings() { return webSettings; }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
