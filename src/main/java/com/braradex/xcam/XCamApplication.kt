/*
 * Application class that sets up process-wide services: routing in attachBaseContext, then
 * Mavericks, the Hilt-injected Coil loader, push registration if the user has agreed, and a
 * notification channel in onCreate. It also acts as the platform proxy that screens reach through
 * the application object. initialize sets up the TG SDK with the app language and adds hooks for
 * Wi-Fi scanning, QR codes and failed token checks. initCloudChannel registers for push messages
 * on demand, and getWxApi hands out one lazily created WeChat API.
 */
package com.braradex.xcam

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import coil.Coil
import coil.ImageLoader

import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.GcmRegister
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.core.common.platform.PushServiceProxy
import com.braradex.core.common.platform.TgServiceProxy
import com.braradex.core.common.platform.third.IWxPlatForm
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.common.utils.SingleLoginUtils
import com.lxj.xpopup.XPopup
import com.brirolin.core.access.token.Authentication
import com.brirolin.core.initialization.Configurations
import com.brirolin.core.initialization.TGCore
import com.brirolin.core.message.distribution.PersistentConnectionMessage
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.module.core.wifi.scan.AccessPointScanImpl
import com.brirolin.module.core.wifi.scan.WiFiScanManager
import com.brirolin.module.qrcode.scan.QrCodeBitmap
import com.brirolin.module.qrcode.scan.QrCodeBitmapImpl
import com.brirolin.module.qrcode.scan.QrCodeRecognitionFactoryImpl
import com.brirolin.module.qrcode.scan.QrCodeRecognitionHub
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

@HiltAndroidApp
class XCamApplication : Hilt_XCamApplication(), PushServiceProxy, TgServiceProxy, IWxPlatForm {
    /**
     * Hilt fills this during super.onCreate, so it may be read only after that call, as onCreate
     * does; earlier access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loader: ImageLoader

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Routing is initialized at the earliest application callback, so route lookups are ready
        // before onCreate or any activity runs.
        ARouter.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        Mavericks.initialize(this)
        Coil.setImageLoader(loader)
        // Push registration waits until the user has agreed; until then it is left for a later
        // call to initCloudChannel.
        if (AccountPreference.isAgreeSign){
            initCloudChannel()
        }
        initAndroidOChannel()
    }

    override fun initialize() {
        LogUtils.e("开始初始化TG SDK")
        val local = LanguageUtils.getAppContextLanguage()
        // Inside run, language is the locale's own language code. Chinese is sent as zh-cn and
        // other codes pass through, so a locale en_US gives language en and country US.
        val language = local.run {
            if(language == "zh"){
                "zh-cn"
            }else{
                language
            }
        }
        val configurations = Configurations.Builder(application = this)
            .setAppId("YOUR_TG_APP_ID")
            .enableDebugMode(false)
            .setLanguage(language)
            .setCountry(local.country)
            .build()
        TGCore.initialize(configurations)
        WiFiScanManager.setWiFiScan(AccessPointScanImpl())
        QrCodeRecognitionHub.register(QrCodeRecognitionFactoryImpl())
        QrCodeBitmap.setQrCodeBitmapImpl(QrCodeBitmapImpl())

        Authentication.observeOnVerificationFailed {
            // When the SDK rejects the token, the token is cleared so the next splash launch
            // routes to login, and SingleLoginUtils shows its tip.
            AccountPreference.token = ""
            SingleLoginUtils.showOtherLoginTips()
        }
        PersistentConnectionMessage.observe {
        }
        RuntimeLogging.enableDebugMode(false)
    }


    override fun initCloudChannel(success: (() -> Unit)?) {
        // The push SDK is initialized before its cloud push service is fetched and registered.
        PushServiceFactory.init(this)
        PushServiceFactory.getCloudPushService().register(this, object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtils.e("init cloudchannel success")
                // FCM registration is attempted only after the push channel registers
                // successfully, and success runs after it; on failure the error is only logged and
                // success is never invoked.
                GcmRegister.register(
                    this@XCamApplication,
                    "YOUR_FCM_SENDER_ID",
                    "YOUR_FCM_APPLICATION_ID",
                    "YOUR_FCM_PROJECT_ID",
                    "YOUR_FCM_API_KEY"
                )
                success?.invoke()
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.e("init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })

    }

    private val _wxApi: IWXAPI by lazy {
        // Created and registered with WeChat on the first getWxApi call, then reused for the life
        // of the process.
        WXAPIFactory.createWXAPI(this@XCamApplication, "YOUR_WECHAT_APP_ID", true).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun getWxApi(): IWXAPI = _wxApi

    private fun initAndroidOChannel() {
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelName = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Channel id 1 is created again on every launch; creating an existing channel does not
            // reset the importance, lights or vibration the user may have changed.
            val mChannel = NotificationChannel("1", channelName, importance)
            mChannel.description = channelName
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun initFloatX(){
    }

    private fun showDialog(content: String){
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asConfirm("Upload Success", "Copy this content to the developer: \n $content","Cancel", "Copy",
                {
                    ClipboardUtils.copyText(content)
                    ToastUtils.showShort("Copied!")
                },{},false, )
            .show()
    }
}
