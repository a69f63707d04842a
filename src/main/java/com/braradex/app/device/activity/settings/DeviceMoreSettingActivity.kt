/*
 * Shows a device's extra settings screen: an on/off switch, the time zone and device time, and a
 * Wi-Fi change entry. The screen reads the device id given by the router and hands a connection
 * delegate and a connection proxy to the shared view model. Each one asks the view model to query
 * the settings once its connection succeeds. Values arrive from three places: the view model's
 * async state, a stored device-and-attribute flow started in initData, and a background lookup
 * that maps the stored time zone to a city name.
 */
package com.braradex.app.device.activity.settings

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.databinding.ActivityDeviceMoreSettingBinding
import com.braradex.app.device.manager.DeviceFacadeDelegate
import com.braradex.app.device.manager.DeviceFacadeProxy
import com.braradex.app.device.vm.DeviceInfoEvents
import com.braradex.app.device.vm.DeviceInfoState
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.braradex.core.common.base.BaseBindingActivity
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity
import com.braradex.core.data.database.model.DeviceAttributeValueEntity
import com.braradex.core.data.result.LatteResult
import com.braradex.core.data.result.isSuccess
import com.braradex.core.ui.ktx.onLeftClick
import com.brirolin.core.device.facade.Status
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Route(path = "/device_setting/more")
class DeviceMoreSettingActivity:BaseBindingActivity<ActivityDeviceMoreSettingBinding>() {


    /**
     * Marked for ARouter's Autowired injection from the "deviceId" extra; a null or empty value
     * closes the screen in initView.
     */
    @JvmField
    @Autowired
    var deviceId:String? = null
    val  vm:DeviceInfoViewModel by viewModel()

    override fun getBinding(inflater: LayoutInflater): ActivityDeviceMoreSettingBinding {
        return ActivityDeviceMoreSettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        // Without an id nothing can be queried, so the screen finishes before any listener or
        // connection is set up.
        if(deviceId.isNullOrEmpty()){
            finish()
            return
        }
        showLoading()
        val deviceDelegate = DeviceFacadeDelegate(deviceId!!,vm.daoWrapper)
        // On SUCCESS the settings are queried; any other status hides the spinner shown just
        // above.
        deviceDelegate.observeConnectStatus = {
            if(it.status == Status.SUCCESS){
                vm.queryMoreSetting(deviceDelegate.deviceId)
            }else{
                hideLoading()
            }
            true
        }
        vm.deviceFacadeDelegate = deviceDelegate


        binding.titleBar.onLeftClick().observeOnEach {
            finish()
        }
        // If updateDeviceSwitch returns null (no request made) or its result is not a success, the
        // switch is flipped back with the no-event setter so the revert does not re-enter this
        // listener; for example, turning it on and getting a failure sets it back to off.
        binding.swDeviceSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(vm.updateDeviceSwitch(isChecked)?.observeOnEach {
                if(!it.isSuccess){
                    binding.swDeviceSwitch.setCheckedImmediatelyNoEvent(!isChecked)
                }
            } == null){
                binding.swDeviceSwitch.setCheckedImmediatelyNoEvent(!isChecked)
            }
        }
        // The time zone screen is opened for a result with request code 99.
        binding.itemTimeZone.debouncedClicks{
            ARouter.getInstance()
                .build("/device_setting/time_zone")
                .withString("deviceId",deviceId)
                .navigation(this@DeviceMoreSettingActivity,99)
        }

        binding.itemChangeWifi.debouncedClicks{
            ARouter.getInstance()
                .build("/device/wifi_configure")
                .withString("deviceId",deviceId)
                .navigation()
        }


        // This second connection path queries the settings when connected, and the observer is
        // bound to this activity's lifecycle.
        val connect = DeviceFacadeProxy(deviceId!!)
        connect.observeConnectStatusOnLifeBuilder(this){
            connected {
                vm.queryMoreSetting(connect.deviceId!!)
            }

        }

        vm.initialDeviceFacadeProxy(connect)
        vm.onAsync(DeviceInfoState::deviceSwitch){
            binding.swDeviceSwitch.setCheckedImmediatelyNoEvent(it)
        }
        vm.onAsync(DeviceInfoState::deviceTimeZone){
            binding.itemTimeZone.setRightText(it.timezoneName)
            binding.itemTime.setRightText(it.timezoneInfo.deviceTime)
        }
        // The spinner follows isLoading on every state emission.
        vm.onEach {
            toggleLoading(it.isLoading)
        }
        vm.viewEvents.stream().observeOnEach { msg->
            if(msg is DeviceInfoEvents.ToastMessageEvent){
                ToastUtils.showShort(msg.message)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Relies on initView having assigned the delegate; the safe call does nothing if initView
        // finished early.
        vm.deviceFacadeDelegate?.connect()
        if(deviceId.isNullOrEmpty()) return
        val flow = vm.getDeviceAndAttr(deviceId!!)
        // only results that carry attribute values are shown
        flow.filterNot { (it as? LatteResult.Success<DeviceAndAttrValueEntity>)?.data?.attrValue == null }.observeOnEach {
           // The filter drops both non-success results and results without attribute values, so
           // this check only narrows the type.
           if(it is LatteResult.Success){
               // A device whose isOpen is null is shown as switched off.
               binding.swDeviceSwitch.setCheckedImmediatelyNoEvent(it.data.device.isOpen ?: false)
               val attrValue = it.data.attrValue
               if (attrValue != null) {
                   updateTimeZone(attrValue)
               }
               binding.itemChangeWifi.isVisible = it.data.device.isWifi

           }
        }
    }

    /**
     * Missing or non-string "device_time_zone" and "device_time" entries become empty strings. The
     * city lookup runs on vm.io, and the labels are then set from the observer.
     */
    private fun updateTimeZone(attrValue:DeviceAttributeValueEntity){
        flow<Pair<String,String>>{
            val tz = (attrValue.data["device_time_zone"] as? String) ?: ""
            val time = (attrValue.data["device_time"] as? String) ?: ""
            val city = vm.findCityByTimezone(tz)
            emit(city to time)

        }.flowOn(vm.io).observeOnEach {
            binding.itemTimeZone.setRightText(it.first)
            binding.itemTime.setRightText(it.second)

        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
