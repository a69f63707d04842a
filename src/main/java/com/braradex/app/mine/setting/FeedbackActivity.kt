/*
 * Runs the feedback screen: the back action closes it, the feedback email in the message becomes a
 * tappable link that copies itself to the clipboard, and a burst of quick icon taps unlocks a
 * debugging QR code. The tap state in clickCount and lastClickTimes belongs to this activity
 * instance only.
 */
package com.braradex.app.mine.setting

import android.view.LayoutInflater
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.ActivityFeedbackBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.ui.ktx.onLeftClick
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.applyLinks
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcode
import androidx.core.content.ContextCompat

class FeedbackActivity : BaseBindingActivity<ActivityFeedbackBinding>() {

    companion object {
        private const val MAX_CLICK_COUNT = 5
    }

    private var clickCount = 0
    private var lastClickTimes = 0L

    override fun getBinding(inflater: LayoutInflater): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }

        binding.message.applyLinks(getLinks())

        // icon click to display qr code
        binding.icon.debouncedClicks {
            checkClickCount()
        }
    }

    /**
     * Taps less than 1000 ms apart raise the count, and a slower tap resets it to 0. The third and
     * fourth quick taps toast 2 and then 1 remaining. Once the count reaches 5, every later tap
     * opens the QR code.
     */
    private fun checkClickCount() {
        if (clickCount >= MAX_CLICK_COUNT) {
            DebuggingQrcode.create(this)
            return
        }
        val current = System.currentTimeMillis()
        // A zero lastClickTimes marks the first tap, which always counts.
        if (lastClickTimes != 0L && current - lastClickTimes >= 1000) {
            clickCount = 0
            lastClickTimes = current
        } else {
            clickCount += 1
            lastClickTimes = current

            if (clickCount > 2 && MAX_CLICK_COUNT - clickCount > 0) {
                val message = String.format("Click %d more times to display the debugging QR code", MAX_CLICK_COUNT - clickCount)
                ToastUtils.showShort(message)
            }
        }
    }

    private fun getLinks(): List<Link> {
        val link = Link(getString(R.string.feedback_email))
        // Zero highlight alpha suppresses the press highlight, so only the custom text color marks
        // the link.
        link.setUnderlined(false)
            .setTextColorOfHighlightedLink(0)
            .setHighlightAlpha(0f)
            .setTextColor(ContextCompat.getColor(applicationContext, com.braradex.core.common.R.color.global_customize_main_color))
            .setOnClickListener {
                ClipboardUtils.copyText(it)
                ToastUtils.showShort(R.string.copy_success)
            }
        return listOf(link)
    }
}
