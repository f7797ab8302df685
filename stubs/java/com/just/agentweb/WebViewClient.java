// Stand-in for AgentWeb's com.just.agentweb.WebViewClient: a plain android.webkit.WebViewClient that shows the AgentWeb error page when the main frame fails.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) agentWeb.showErrorPage();
    }
}
