/*
 * A side drawer that shows the user's nickname, their account name (with phone numbers masked), a
 * device count and the app version. Its rows open routed screens, and its exit button calls
 * onExitAction. updateUseInfo and updateDeviceCount can be called before or after onCreate. They
 * always store the text in a field and write it to the view only if the view exists. onCreate then
 * copies any stored text into the new views.
 */
package com.braradex.app.device.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.braradex.app.device.R
import com.braradex.core.common.utils.AccountPreference
import com.braradex.core.data.database.model.UserEntity
import com.braradex.core.ui.widget.SettingBar
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils

class MainDrawerPopup(context: Context): DrawerPopupView(context) {

    /**
     * These keep text given to the update methods before onCreate has found the views, so that
     * onCreate can apply it later.
     */
    private var useNick: String = ""
    private var deviceCountText: String = ""
    private lateinit var deviceCountItem: SettingBar
    private lateinit var userName: TextView
    private lateinit var tvUserNick: TextView
    private lateinit var btnExitApp: View

    /**
     * This is called when the exit button is tapped. If it is left null, the tap does nothing.
     */
    var onExitAction: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_drawer_main
    }

    override fun onCreate() {
        super.onCreate()
        deviceCountItem = findViewById(R.id.btn_item_device_count)
        userName = findViewById(R.id.user_name)
        tvUserNick = findViewById(R.id.user_nick)

        btnExitApp = findViewById(R.id.btn_exit_app)
        val btnMVersion: SettingBar = findViewById(R.id.btn_item_version)
        btnMVersion.setRightText(AppUtils.getAppVersionName().let { "V$it" })

        btnExitApp.setOnClickListener {
            onExitAction?.invoke()
        }


        // The layout may not contain this view. When it does, its top padding is set to the status
        // bar height so the drawer content starts below the status bar.
        val viewPlace = findViewById<View?>(R.id.view_place)
        if (null != viewPlace) {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(context)
            ViewCompat.setPaddingRelative(viewPlace, 0, statusBarHeight, 0, 0)
        }

        val btnAccount: View = findViewById(R.id.btn_item_account)
        btnAccount.setOnClickListener {
            ARouter.getInstance().build("/setting/security").navigation()
        }

        val btnFeedback: View = findViewById(R.id.btn_item_feedback)
        btnFeedback.setOnClickListener {
            ARouter.getInstance().build("/setting/feedback").navigation()
        }

        val btnSetting: View = findViewById(R.id.btn_item_setting)
        btnSetting.setOnClickListener {
            ARouter.getInstance().build("/setting/main").navigation()
        }

        val userInfo = findViewById<View>(R.id.user_info)
        userInfo.setOnClickListener {
            // The nickname sent to the user info screen is whatever text the view shows at tap
            // time, not the useNick field.
            ARouter.getInstance()
                .build("/user_info/main")
                .withString("nickName", tvUserNick.text.toString())
                .navigation()
        }
        // This applies values that update calls stored before the views existed. Without it, early
        // calls would never be shown.
        tvUserNick.text = useNick
        deviceCountItem.setRightText(deviceCountText)
        updateAccount()
    }

    fun updateUseInfo(userInfo: UserEntity?): MainDrawerPopup {
        // A null or empty nickname falls back to the stored account name.
        this.useNick = userInfo?.nickName.orEmpty().ifEmpty {
            AccountPreference.accountName
        }
        // If onCreate has not run yet, only the field is set, and onCreate shows it later.
        if (this::tvUserNick.isInitialized) {
            tvUserNick.text = useNick
        }
        return this
    }

    fun updateDeviceCount(count: Int): MainDrawerPopup {
        // Only a count above 1 picks the plural string. For example, 3 uses personal_devices_count
        // with 3, while 1 or 0 uses personal_device_once with that number.
        deviceCountText = context.getString(
            if (count > 1) {
                R.string.personal_devices_count
            } else {
                R.string.personal_device_once
            },
            count
        )
        if (this::deviceCountItem.isInitialized) {
            deviceCountItem.setRightText(deviceCountText)
        }
        return this
    }

    private fun updateAccount() {
        val name = AccountPreference.accountName
        // Phone numbers are shown with the middle four digits masked
        val formatName = if (RegexUtils.isMobileSimple(name)) {
            // The regex replaces the first run of 11 digits, so 12345678901 becomes 123****8901.
            AccountPreference.accountName.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        } else {
            name
        }
        userName.text = formatName
    }

    override fun getPopupWidth(): Int {
        // The drawer takes 80% of the app width, truncated. For example, 1080 px gives 864.
        return (XPopupUtils.getAppWidth(context) * 0.8).toInt()
    }

}
