/*
 * Base for playback fragments that share one layout: an event list fed by the subclass's
 * eventAdapter, and a time ruler set to a one-hour scale with its cursor text hidden. Scroll-state
 * changes of the ruler are reduced to two hooks that subclasses override: timeRulerScrollStart
 * when movement begins, and timeRulerScrolled with the cursor time once the ruler settles.
 * Everything that reaches the host goes through a cast of the activity to ICameraPlayView. When
 * the activity does not implement it, the helpers do nothing or return null.
 */
package com.braradex.app.device.activity.play.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.FragmentCamPlayBackBinding
import com.braradex.app.device.databinding.LayoutBackEventItemBinding
import com.braradex.core.common.base.BaseBindingFragment
import com.braradex.core.ui.view.scheduletimeruler.ScaleTimeRulerView
import com.braradex.core.ui.view.scheduletimeruler.TimeRulerView
import com.brirolin.core.device.facade.DeviceFacade

abstract class BasePlayBackFragment : BaseBindingFragment<FragmentCamPlayBackBinding>() {

    /**
     * Remembers the moving state (2 or 3) last reported and is reset to 0 when the ruler settles,
     * so a settle with no movement before it fires no hook.
     */
    private var proTimeRulerScrollState : Int=0
    /**
     * Latest raw scroll state, kept for subclasses to read.
     */
    protected var timeRulerScrollState : Int=0

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCamPlayBackBinding {
        return FragmentCamPlayBackBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        LogUtils.e(">>>>>>>>>>>>>> initView <<<<<<<<<<<<<< ${eventAdapter}")
        binding.eventList.layoutManager = LinearLayoutManager(requireContext())
        binding.eventList.adapter = eventAdapter

        binding.timeRuler.apply {
            setShowCursorText(false)
            setScaleLevel(ScaleTimeRulerView.Level.LEVEL_UNIT_1_HOUR)
            setOnScrollListener(object:TimeRulerView.OnScrollListener{
                override fun onScrolled(dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(newState: Int) {
                    timeRulerScrollState=newState
                    // Trace: states 2, then 3, then 0 call timeRulerScrollStart twice, because 3
                    // differs from the remembered 2, and then call timeRulerScrolled once with the
                    // cursor time.
                    if (proTimeRulerScrollState != 0 && newState == 0) {
                        proTimeRulerScrollState=0
                        //手离开屏幕 且手之前在滚动
                        LogUtils.e(">>>>>> 用户有拖动 <<<<<<")
                        timeRulerScrolled(binding.timeRuler.cursorTimeValue)
                    } else if ((newState == 2 || newState == 3) && proTimeRulerScrollState != newState) {
                        LogUtils.e(">>>>>> 用户开始拖动 <<<<<<")
                        //手指触屏滑动 或者手指离开屏幕自动缓速移动
                        proTimeRulerScrollState = newState
                        timeRulerScrollStart()
                    }
                }

            })
        }
        binding.invalidArea.setOnClickListener {
            ToastUtils.showShort(R.string.screen_record_tip)
        }
    }

    protected fun withCameraView(action:ICameraPlayView.()->Unit){
        getCameraPlayView()?.action()
    }

    protected fun getCameraPlayView():ICameraPlayView?{
        return requireActivity() as? ICameraPlayView
    }

    protected fun withDeviceFacade(block: DeviceFacade.() -> Unit) {
        withCameraView {
            // Inside this lambda the ICameraPlayView receiver is the nearest one, so this call
            // resolves to the activity's withDeviceFacade and does not recurse into this method.
            withDeviceFacade {
                block(this)
            }
        }
    }

    protected fun currentPlayMode(): Int? {
        return (requireActivity() as? ICameraPlayView)?.currentPlayMode()
    }

    /**
     * May be null, in which case the event list gets no adapter.
     */
    protected abstract val eventAdapter: BaseEventAdapter<*>?

    protected open fun timeRulerScrollStart(){

    }

    protected open fun timeRulerScrolled(time:Long){

    }


    abstract class BaseEventAdapter<T> :
        BaseQuickAdapter<T, BaseEventAdapter.EventVH>() {

        class EventVH(val binding: LayoutBackEventItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): EventVH {
            val binding = LayoutBackEventItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return EventVH(binding)
        }

        override fun onBindViewHolder(holder: EventVH, position: Int, item: T?) {
            // Hides the divider on the last row only.
            holder.binding.line.visibility =
                if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
}
