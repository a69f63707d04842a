/*
 * Shows the debugging QR code after a one-time consent step. onCreate opens a spinner. If consent
 * is already stored in the default SharedPreferences, it waits one second and builds the code;
 * otherwise it launches PermissionRequireActivity with a localized asset page and waits for the
 * result. Agreement stores the flag and starts the build, and any other result closes the screen.
 * The bitmap is built on TGThreadPool and handed back to the UI thread through qrCodeIv.post,
 * where the spinner is dismissed and either the image or a toast is shown.
 */
package com.brirolin.core.trouble.shooting.qrcode

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.permission.PermissionRequireActivity

class DebuggingQrcodeDisplayActivity : AppCompatActivity() {
    /**
     * Set in onCreate and used from the posted callback to show the bitmap.
     */
    lateinit var qrCodeIv: ImageView
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_qr_code_show)
        supportActionBar?.hide()
        qrCodeIv = findViewById<ImageView>(R.id.qr_code_iv)
        val closeBtn = findViewById<View>(R.id.close)
        closeBtn.setOnClickListener {
            onCloseClick(it)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The spinner is not cancelable, so it stays until applyQrCodeResult dismisses it.
        showLoading()

        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        if (sp.getBoolean(PRF_DEBUGGING_QRCODE_PERMISSION, false)) {
            qrCodeIv.postDelayed({
                onPermissionChecked()
            }, 1000)
        } else {
            // Simplified Chinese in mainland China gets the Chinese page, and every other locale
            // gets the -en page.
            val url = if (PermissionRequireActivity.isSimplifiedChineseEnvironment()) {
                "file:///android_asset/assistant_debugging_qrcode_permission.html"
            } else {
                "file:///android_asset/assistant_debugging_qrcode_permission-en.html"
            }
            PermissionRequireActivity.launch(this,  url, REQ_CODE_PERMISSION)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun showLoading() {
        // Any earlier dialog is dismissed first, so a repeat call does not leave an older spinner
        // showing.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setMessage("正在生成，请稍候...")
        progressDialog?.isIndeterminate = true
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    private fun onPermissionChecked() {
        requestQrCode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request, result codes other than OK also finish the screen; other request codes
        // are ignored.
        if (REQ_CODE_PERMISSION == requestCode && Activity.RESULT_CANCELED == resultCode) {
            finish()
        } else if (REQ_CODE_PERMISSION == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                val sp = PreferenceManager.getDefaultSharedPreferences(this)
                // commit writes synchronously, so the flag is stored before the code is built and
                // later launches skip the consent page.
                sp.edit().putBoolean(PRF_DEBUGGING_QRCODE_PERMISSION, true).commit()
                onPermissionChecked()
            } else {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back shows a hint and is consumed, so the close button is the way out.
            Toast.makeText(this, "点击页面下方按钮以退出", Toast.LENGTH_LONG).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun requestQrCode() {
        TGThreadPool.execute {
            fetchQrCode(this)
        }
    }

    /**
     * Runs on the pool thread, where DebuggingQrcode.create builds the bitmap synchronously.
     */
    private fun fetchQrCode(activity: DebuggingQrcodeDisplayActivity) {
        DebuggingQrcode.create{ resp -> showQrCode(activity, resp) }
    }

    private fun showQrCode(activity: DebuggingQrcodeDisplayActivity, resp: Resp<Bitmap>) {
        // Posting through the view moves the result to the UI thread, which the dialog and the
        // ImageView need.
        activity.qrCodeIv.post {
            applyQrCodeResult(activity, resp)
        }
    }

    private fun applyQrCodeResult(activity: DebuggingQrcodeDisplayActivity, resp: Resp<Bitmap>) {
        activity.progressDialog?.dismiss()
        if (resp.success) {
            activity.qrCodeIv.setImageBitmap(resp.data)
        } else {
            // The toast shows the Resp code and message, for example -1 with the text about
            // missing SDK init.
            Toast.makeText(activity, "失败：" + resp.code + ", " + resp.message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val REQ_CODE_PERMISSION = 1001
        private const val PRF_DEBUGGING_QRCODE_PERMISSION = "assistant_debugging-qrcode-permission"
    }

}
