// Stand-in for AgentWeb (io.github.justson:agentweb-core), which no reachable registry serves: the page client the app
// extends; with AgentWeb's interceptUnkownUrl() a link to a scheme no web page uses (an app's own) is kept from loading.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return interceptUnknownUrl && isUnknown(request.getUrl());
    }

    static boolean isUnknown(Uri uri) {
        String s = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        return !(s.equals("http") || s.equals("https") || s.equals("about") || s.equals("file") || s.equals("data") || s.equals("javascript"));
    }
}
