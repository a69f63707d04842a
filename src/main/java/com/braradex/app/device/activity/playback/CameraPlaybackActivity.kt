/*
 * Shows cloud and card playback pages for one device in a ViewPager2 that is switched by a tab
 * layout. The device id arrives in deviceId. initView closes the activity when the id is null or
 * empty. Otherwise it passes the id to the view model, attaches the lazily built adapter and links
 * tab selection to the page. The view model's state then controls whether the title bar is
 * visible.
 */
package com.braradex.app.device.activity.playback

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.viewModel
import com.google.android.material.tabs.TabLayout
import com.braradex.app.device.activity.playback.vm.CameraPlaybackViewModel
import com.braradex.app.device.databinding.ActivityCameraPlaybackBinding
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.ui.ktx.onLeftClick

class CameraPlaybackActivity : BaseBindingActivity<ActivityCameraPlaybackBinding>() {

    private val vm: CameraPlaybackViewModel by viewModel()

    @JvmField
    var deviceId: String? = null

    /**
     * Lazy, so the !! runs only when the adapter is first read in initView, after the
     * null-or-empty check has passed.
     */
    private val fragmentAdapter by lazy {
        PlaybackViewPagerAdapter(this, deviceId!!)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityCameraPlaybackBinding {
        return ActivityCameraPlaybackBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }

        vm.initDeviceFacadeDelegate(deviceId!!)

        binding.apply {
            titleBar.onLeftClick().observeOnEach { finish() }

            viewPager.adapter = fragmentAdapter
            // With swiping off, the tab listener below is the only way to change pages.
            viewPager.isUserInputEnabled = false

            tabPlayback.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0. Passing false switches pages without the
                    // scroll animation.
                    binding.viewPager.setCurrentItem(tab?.position ?: 0, false)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        // Hides the title bar whenever state.hideTitleBar is true, and shows it again when it is
        // false.
        vm.onEach { state ->
            binding.titleBar.isVisible = !state.hideTitleBar
        }
    }

    /**
     * Creates both fragments once at construction, so insertion order fixes the pages: position 0
     * is cloud playback and position 1 is card playback.
     */
    class PlaybackViewPagerAdapter(activity: AppCompatActivity, deviceId: String) :
        FragmentStateAdapter(activity) {

        private val fragments: MutableList<Fragment> = mutableListOf()

        init {
            fragments.add(CameraCloudPlaybackFragment.newInstance(deviceId))
            fragments.add(CameraCardPlaybackFragment.newInstance(deviceId))
        }

        override fun getItemCount(): Int = fragments.size

        /**
         * Returns the instance created in init for that position, so a position outside 0..1
         * throws IndexOutOfBoundsException.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
