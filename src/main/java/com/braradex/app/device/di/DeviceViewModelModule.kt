/*
 * Registers the device screens' Mavericks view model factories with Hilt. Each of the 25 abstract
 * @Binds methods puts one factory into a multibound map, keyed by the view model class named in
 * @ViewModelKey. When a screen asks for a view model, the factory stored under that class builds
 * it. Adding a screen means adding one more method of the same shape, and its key must be a class
 * not already used here.
 */
package com.braradex.app.device.di

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import com.braradex.app.device.activity.binding.BindingDeviceViewModel
import com.braradex.app.device.activity.playback.vm.CameraCardPlaybackViewModel
import com.braradex.app.device.activity.playback.vm.CameraCloudPlaybackViewModel
import com.braradex.app.device.activity.playback.vm.CameraPlaybackViewModel
import com.braradex.app.device.vm.AlarmInsViewModel
import com.braradex.app.device.vm.CardPlayBackViewModel
import com.braradex.app.device.vm.CloudPlayBackViewModel
import com.braradex.app.device.vm.CruiseViewModel
import com.braradex.app.device.vm.DeviceBoundViewModel
import com.braradex.app.device.vm.DeviceControlViewModel
import com.braradex.app.device.vm.DeviceInfoViewModel
import com.braradex.app.device.vm.DevicePlayViewModel
import com.braradex.app.device.vm.DeviceRecordViewModel
import com.braradex.app.device.vm.DeviceRotateViewModel
import com.braradex.app.device.vm.DeviceSettingsViewModel
import com.braradex.app.device.vm.DeviceShareViewModel
import com.braradex.app.device.vm.DeviceStorageViewModel
import com.braradex.app.device.vm.LiveNetworkViewModel
import com.braradex.app.device.vm.MotionDetectionViewModel
import com.braradex.app.device.vm.NameConfigureViewModel
import com.braradex.app.device.vm.NightVisionPlusViewModel
import com.braradex.app.device.vm.NightVisionViewModel
import com.braradex.app.device.vm.NotificationSettingViewModel
import com.braradex.app.device.vm.SpeakerVolumeViewModel
import com.braradex.app.device.vm.WifiConfigureViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface DeviceViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AlarmInsViewModel::class)
    fun alarmInsViewModelFactory(factory: AlarmInsViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * The card and cloud playback factories here are kept apart from the camera-prefixed playback
     * factories further down. Each class is its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CardPlayBackViewModel::class)
    fun cardPlayBackViewModelFactory(factory: CardPlayBackViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CloudPlayBackViewModel::class)
    fun cloudPlayBackViewModelFactory(factory: CloudPlayBackViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CruiseViewModel::class)
    fun cruiseViewModelFactory(factory: CruiseViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * The method is named for an action view model, but the key and factory both refer to
     * DeviceControlViewModel. Only the key decides which view model this entry builds.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeviceControlViewModel::class)
    fun deviceActionViewModelFactory(factory: DeviceControlViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * This view model lives in the binding activity package rather than vm, but it is registered
     * in the same map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BindingDeviceViewModel::class)
    fun deviceBindingViewModelFactory(factory: BindingDeviceViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceBoundViewModel::class)
    fun deviceBoundViewModelFactory(factory: DeviceBoundViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceInfoViewModel::class)
    fun deviceInfoViewModelFactory(factory: DeviceInfoViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DevicePlayViewModel::class)
    fun devicePlayViewModelFactory(factory: DevicePlayViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceRecordViewModel::class)
    fun deviceRecordViewModelFactory(factory: DeviceRecordViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceRotateViewModel::class)
    fun deviceRotateViewModelFactory(factory: DeviceRotateViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceSettingsViewModel::class)
    fun deviceSettingsViewModelFactory(factory: DeviceSettingsViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceShareViewModel::class)
    fun deviceShareViewModelFactory(factory: DeviceShareViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(DeviceStorageViewModel::class)
    fun deviceStorageViewModelFactory(factory: DeviceStorageViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(LiveNetworkViewModel::class)
    fun liveNetworkViewModelFactory(factory: LiveNetworkViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(MotionDetectionViewModel::class)
    fun motionDetectionViewModelFactory(factory: MotionDetectionViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(NameConfigureViewModel::class)
    fun nameConfigureViewModelFactory(factory: NameConfigureViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * NightVisionPlusViewModel and NightVisionViewModel are separate keys, so each gets its own
     * factory entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NightVisionPlusViewModel::class)
    fun nightVisionPlusViewModelFactory(factory: NightVisionPlusViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(NightVisionViewModel::class)
    fun nightVisionViewModelFactory(factory: NightVisionViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(NotificationSettingViewModel::class)
    fun notificationSettingViewModelFactory(factory: NotificationSettingViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(SpeakerVolumeViewModel::class)
    fun speakerVolumeViewModelFactory(factory: SpeakerVolumeViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(WifiConfigureViewModel::class)
    fun wifiConfigureViewModelFactory(factory: WifiConfigureViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * The key class is what the lookup matches. It must name the same view model the factory
     * creates, or the screen would get a wrong instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CameraPlaybackViewModel::class)
    fun cameraPlaybackViewModelFactory(factory: CameraPlaybackViewModel.Factory): AssistedViewModelFactory<*, *>

    @Binds
    @IntoMap
    @ViewModelKey(CameraCardPlaybackViewModel::class)
    fun cameraCardPlaybackViewModelFactory(factory: CameraCardPlaybackViewModel.Factory): AssistedViewModelFactory<*, *>

    /**
     * A second binding for any key already in this map would make Dagger fail the build with a
     * duplicate key error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CameraCloudPlaybackViewModel::class)
    fun cameraCloudPlaybackViewModelFactory(factory: CameraCloudPlaybackViewModel.Factory): AssistedViewModelFactory<*, *>

}
