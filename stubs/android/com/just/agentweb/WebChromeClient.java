// Stand-in for AgentWeb (io.github.justson:agentweb-core), which no reachable registry serves: the chrome client the app
// extends; the loading progress moves AgentWeb's indicator bar.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb.Indicator indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) indicator.setProgress(newProgress);
    }
}
