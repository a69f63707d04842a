package com.braradex.app.web

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.braradex.app.device.databinding.ActivityWebBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.common.platform.third.IWxPlatForm
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tencent.mm.opensdk.openapi.IWXAPI

class WebActivity : BaseBindingActivity<ActivityWebBinding>() {

    /**
     * Filled by the ARouter injector and read in initView. A null or blank value closes the
     * activity.
     */
    @JvmField
    var url: String? = null

    @JvmField
    var title: String? = null

    /**
     * When false, the title bar is hidden completely.
     */
    @JvmField
    var showTitle = true
    /**
     * Assigned only in initView, after the url check passes. Any member that touches it before
     * then throws.
     */
    private lateinit var agentWeb: AgentWeb;

    /**
     * Looked up again on every read. It is null when the application does not implement
     * IWxPlatForm.
     */
    private val wxApi: IWXAPI?
        get() = (application as? IWxPlatForm)?.getWxApi()

    /**
     * Created on first use, the first time a navigation is intercepted, and bound to this
     * activity.
     */
    private val aliPayTask: PayTask by lazy { PayTask(this) }

    override fun getBinding(inflater: LayoutInflater): ActivityWebBinding {
        return ActivityWebBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // A null, empty or whitespace-only url, such as "  ", finishes the activity before any
        // view setup.
        if (url == null || url?.trim()?.isEmpty() == true) {
            finish();
            return
        }
        LogUtils.e("will open url : $url");
        binding!!.titleBar.apply {
            visibility = if (showTitle) View.VISIBLE else View.GONE
            // An explicit title takes priority. With none, the bar stays blank until the page
            // reports its own title.
            setTitle(this@WebActivity.title ?: "")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    super.onLeftClick(titleBar)
                    // Steps back through the WebView history first, and closes the activity only
                    // when there is no page left to go back to.
                    if (!agentWeb.back()) finish()
                }
            })
        }
        // The web view fills webContainer, since -1 is MATCH_PARENT, under a 0.5dp progress bar in
        // the main color. Script can reach the bridge as the JavaScript object JsBridge, and the
        // url is loaded right after the view is created.
        agentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    binding!!.webContainer,
                    FrameLayout.LayoutParams(-1, -1)
                )
                .useDefaultIndicator(
                    ContextCompat.getColor(
                        applicationContext, com.braradex.core.common.R.color.global_customize_main_color
                    ), SizeUtils.dp2px(0.5f)
                )
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .addJavascriptInterface("JsBridge", JsBridge())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url)
                .clearWebCache()

        agentWeb.clearWebCache()
        // Remote WebView debugging is turned on only when the app is a debug build.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
    }

    /**
     * Lazy, so it is built the first time the builder chain in initView reads it.
     */
    private val webViewClient by lazy {
        object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val requestUrl = request.url.toString()
                // The Alipay SDK returns true when it recognises the URL as an H5 payment and
                // takes it over. Its callback loads the returnUrl through runOnUiThread, because
                // WebView calls must run on the UI thread.
                if (aliPayTask.payInterceptorWithUrl(
                        requestUrl,
                        true
                    ) { finishResult ->
                        val returnUrl = finishResult.returnUrl;
                        if (returnUrl.isNotEmpty()) {
                            runOnUiThread { view!!.loadUrl(returnUrl) }
                        }
                    }
                ) {
                    return true
                }
                // Returning true here keeps the WebView from trying to load the custom scheme
                // itself. If no app can handle the alipays link, the exception is swallowed.
                return if (requestUrl.startsWith("alipays://")) {
                    try {
                        this@WebActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                request.url
                            )
                        )
                    } catch (_: Exception) {
                    }
                    true
                } else if (requestUrl.startsWith("weixin://wap/pay")) {
                    startActivity(Intent().apply {
                        action = "android.intent.action.VIEW";
                        data = Uri.parse(requestUrl);
                    })
                    true
                } else {
                    // Every remaining URL is loaded into the same view and reported as handled, so
                    // navigation never leaves the WebView.
                    view!!.loadUrl(request.url.toString())
                    true
                }
            }
        }
    }


    private val webChromeClient by lazy {
        object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page's document title is shown only when no title came in through the
                // intent.
                if (this@WebActivity.title.isNullOrEmpty()) binding!!.titleBar.setTitle(
                    title ?: ""
                )
            }
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun closePage() {
            finish()
        }


        @JavascriptInterface
        fun sendData(data: String) {
            LogUtils.e("data >>$data")
            try {
                // Expects a JSON object such as {"type":"alipay","payload":<url>,"referer":<url>}.
                // The as? casts turn a missing or non-string field into "", and bad JSON ends in
                // the catch, which only logs it.
                val map = GsonUtils.fromJson<Map<String, Any>>(data,object : TypeToken<Map<String, Any>>() {}.type);
                val type = map["type"] as? String ?: "";
                val payload = map["payload"] as? String ?: "";
                // A blank payload stops here, so no payment is started.
                if(payload.trim().isEmpty()) {
                    LogUtils.e("\u6ca1\u6709\u652f\u4ed8\u94fe\u63a5");
                    return;
                }
                val referer  = map["referer"] as? String ?: "";
                // Any type other than "wx" or "alipay" is dropped without any effect.
                if(type == "wx") {
                    wechatPay(payload,referer)
                }else if(type == "alipay") {
                    alipay(payload)
                }
            } catch (e: Exception) {
                LogUtils.e(e);
            }
        }
    }

    private fun wechatPay(url:String,referer:String) {
        val wxApi = wxApi;
        // Payment is blocked only when the WeChat API exists and reports the app missing. A null
        // API lets loading go ahead.
        if(wxApi != null && !wxApi.isWXAppInstalled) {
            ToastUtils.showShort("\u672a\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        agentWeb.urlLoader.loadUrl(
            url,
            mutableMapOf("Referer" to referer)
        )
    }

    /**
     * The payload is treated as a URL and loaded as it is.
     */
    private fun alipay(payload:String) {
        agentWeb.urlLoader.loadUrl(payload)
    }

    /**
     * Same rule as the title bar: leave the page history first, then close the activity.
     */
    override fun onBackPressed() {
        if (!agentWeb.back()) super.onBackPressed()
    }

    /**
     * AgentWeb gets the first chance at the key event, such as back navigating the WebView.
     * Unhandled keys fall through to the default behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Resume and pause are passed to the WebView so that it stops and restarts its work along with
     * the activity.
     */
    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // initView finishes without creating agentWeb when there is no url; Android then goes straight to onDestroy
        if (::agentWeb.isInitialized) agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun getStatusColor(): Int {
        return android.R.color.white
    }


}
