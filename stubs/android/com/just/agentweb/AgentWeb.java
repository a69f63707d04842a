// Stand-in for AgentWeb (io.github.justson:agentweb-core), which no reachable registry serves: a WebView with a thin
// progress bar, put into the parent the builder names, with JavaScript and DOM storage on, the app's page and chrome
// clients and its JavaScript interfaces (STRICT_CHECK: only objects with @JavascriptInterface methods), back
// navigation, key handling, URL loading and the WebView's life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface IUrlLoader {
        void loadUrl(String url);

        void loadUrl(String url, Map<String, String> headers);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final WebView webView;
    private final FrameLayout frame;

    private AgentWeb(AgentBuilder b) {
        Context context = b.activity;
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebViewClient client = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        client.interceptUnknownUrl = b.interceptUnknownUrl;
        webView.setWebViewClient(client);
        WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        if (b.indicatorHeightDp > 0) {
            Indicator indicator = new Indicator(context, b.indicatorColor);
            int height = (int) (b.indicatorHeightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            chrome.indicator = indicator;
        }
        webView.setWebChromeClient(chrome);
        for (Map.Entry<String, Object> e : b.javascriptInterfaces.entrySet()) {
            if (b.securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(e.getValue())) {
                throw new IllegalArgumentException(e.getKey() + ": the object has no @JavascriptInterface method");
            }
            webView.addJavascriptInterface(e.getValue(), e.getKey());
        }
        if (b.parent != null) b.parent.addView(frame, b.layoutParams);
    }

    private static boolean hasJavascriptInterface(Object o) {
        for (Method m : o.getClass().getMethods()) if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        return false;
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public WebView getWebView() { return webView; }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override public void loadUrl(String url) { webView.loadUrl(url); }

            @Override public void loadUrl(String url, Map<String, String> headers) { webView.loadUrl(url, headers); }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override public void onDestroy() {
                if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = 0xFF1AAD19;
        private int indicatorHeightDp = 2;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The progress bar's colour and height (in dp). */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) { securityType = type; return this; }

        public AgentBuilder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }

        public AgentBuilder setWebChromeClient(WebChromeClient client) { webChromeClient = client; return this; }

        public AgentBuilder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public AgentBuilder interceptUnkownUrl() { interceptUnknownUrl = true; return this; }

        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() { return this; }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url == null ? "about:blank" : url);
            return agentWeb;
        }
    }

    /** The thin bar along the top that grows with the page's loading progress and goes away at 100. */
    static final class Indicator extends View {
        Indicator(Context context, int color) {
            super(context);
            setBackgroundColor(color);
            setPivotX(0);
            setScaleX(0);
        }

        void setProgress(int progress) {
            setScaleX(progress / 100f);
            setVisibility(progress >= 100 ? GONE : VISIBLE);
        }
    }
}
