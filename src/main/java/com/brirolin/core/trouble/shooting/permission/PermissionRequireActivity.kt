/*
 * Shows a full-screen web page from the URL passed to launch and returns the user's choice to the
 * caller as an activity result: agree gives RESULT_OK, reject gives RESULT_CANCELED, and both
 * finish the screen. The back key is swallowed, so only the buttons can end the screen. The
 * companion also reports whether the first default locale is Simplified Chinese in mainland China,
 * which DebuggingQrcodeDisplayActivity uses to pick a page.
 */
package com.brirolin.core.trouble.shooting.permission

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.LocaleList
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.brirolin.core.trouble.shooting.R

import java.util.Locale

class PermissionRequireActivity : AppCompatActivity() {

    private var assetUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_qr_code_permission)
        supportActionBar?.hide()

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        // A missing extra falls back to an empty string, and that string is still passed to
        // loadUrl.
        assetUrl = getIntent()?.getStringExtra(PARAM_ASSET) ?: ""

        findViewById<WebView>(R.id.webview).loadUrl(assetUrl)
        findViewById<View>(R.id.agree).setOnClickListener { onAgreeClick(it) }
        findViewById<View>(R.id.reject).setOnClickListener { onRejectClick(it) }
    }

    private fun onAgreeClick(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onRejectClick(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the result can only come from the buttons;
        // other keys get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private const val PARAM_ASSET = "param_asset"

        fun launch(activity: Activity, assets: String, reqCode: Int) {
            val intent = Intent(activity, PermissionRequireActivity::class.java)
            intent.putExtra(PARAM_ASSET, assets)
            activity.startActivityForResult(intent, reqCode)
        }

        fun isSimplifiedChineseEnvironment(): Boolean {
            val def = LocaleList.getDefault()
            val locale = def.get(0)
            // Both language and country must match, so zh-TW gives false.
            return locale.language == Locale.SIMPLIFIED_CHINESE.language && locale.country == "CN"
        }
    }
}
