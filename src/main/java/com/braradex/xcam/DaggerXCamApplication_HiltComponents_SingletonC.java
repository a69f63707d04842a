/*
 * Builds the application's object graph with Dagger and Hilt, starting from the one
 * ApplicationContextModule the caller must supply. SingletonCImpl owns the app-wide cached
 * objects: HTTP client, JSON, Retrofit, the two service APIs, the device manager, the database,
 * the image loader and the speed helper. Child components chain down from it: retained activity,
 * then activity, fragment and view; separate branches serve view models, services and the
 * Mavericks view-model factories. Each builder captures its parent component references and each
 * Impl reads shared objects back through them. Objects cached in the singleton are created lazily
 * on first get() and reused after that.
 */
package com.braradex.xcam;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import coil.ImageLoader;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.braradex.app.account.activity.LoginActivity;
import com.braradex.app.account.activity.LoginActivity_MembersInjector;
import com.braradex.app.account.vm.LoginState;
import com.braradex.app.account.vm.LoginViewModel;
import com.braradex.app.account.vm.PasswordViewModel;
import com.braradex.app.account.vm.RegisterOrResetState;
import com.braradex.app.account.vm.SendCodeState;
import com.braradex.app.account.vm.SendCodeViewModel;
import com.braradex.app.device.activity.DeviceBoundListActivity;
import com.braradex.app.device.activity.binding.AddDeviceFailedActivity;
import com.braradex.app.device.activity.binding.BindingDeviceQrDisplayActivity;
import com.braradex.app.device.activity.binding.BindingDeviceQrDisplayActivity_MembersInjector;
import com.braradex.app.device.activity.binding.BindingDeviceState;
import com.braradex.app.device.activity.binding.BindingDeviceViewModel;
import com.braradex.app.device.activity.binding.BindingDeviceWifiConfigureActivity;
import com.braradex.app.device.activity.binding.BindingResetActivity;
import com.braradex.app.device.activity.binding.ConnectActivity;
import com.braradex.app.device.activity.play.CameraPlayActivity;
import com.braradex.app.device.activity.play.CameraPlayActivity_MembersInjector;
import com.braradex.app.device.activity.play.PSPListActivity;
import com.braradex.app.device.activity.play.PSPListActivity_MembersInjector;
import com.braradex.app.device.activity.playback.vm.CameraCardPlaybackState;
import com.braradex.app.device.activity.playback.vm.CameraCardPlaybackViewModel;
import com.braradex.app.device.activity.playback.vm.CameraCloudPlaybackState;
import com.braradex.app.device.activity.playback.vm.CameraCloudPlaybackViewModel;
import com.braradex.app.device.activity.playback.vm.CameraPlaybackState;
import com.braradex.app.device.activity.playback.vm.CameraPlaybackViewModel;
import com.braradex.app.device.activity.settings.AntiFlickerActivity;
import com.braradex.app.device.activity.settings.CameraSettingActivity;
import com.braradex.app.device.activity.settings.CruiseTrackActivity;
import com.braradex.app.device.activity.settings.CruiseTrackActivity_MembersInjector;
import com.braradex.app.device.activity.settings.DeviceInfoActivity;
import com.braradex.app.device.activity.settings.DeviceNetworkShowSettingActivity;
import com.braradex.app.device.activity.settings.DevicePictureSettingActivity;
import com.braradex.app.device.activity.settings.DeviceRebootActivity;
import com.braradex.app.device.activity.settings.DeviceRecordSettingActivity;
import com.braradex.app.device.activity.settings.DeviceRotateSettingActivity;
import com.braradex.app.device.activity.settings.DeviceRotateSettingV2Activity;
import com.braradex.app.device.activity.settings.DeviceSettingsActivity;
import com.braradex.app.device.activity.settings.DeviceUpdateNameActivity;
import com.braradex.app.device.di.DeviceModule;
import com.braradex.app.device.di.DeviceModule_ProvideDeviceFacadeManagerFactory;
import com.braradex.app.device.domain.AllPresetInstructionUseCase;
import com.braradex.app.device.domain.CloudStoragePlaybackQueryUseCase;
import com.braradex.app.device.domain.DeletePresetPointUseCase;
import com.braradex.app.device.domain.DeviceInfoListQueryUseCase;
import com.braradex.app.device.domain.DeviceInfoQueryUseCase;
import com.braradex.app.device.domain.DeviceOnceOnlineStatusUseCase;
import com.braradex.app.device.domain.DeviceOnlineStatusUseCase;
import com.braradex.app.device.domain.DeviceRenameUseCase;
import com.braradex.app.device.domain.DeviceSharingQueryUseCase;
import com.braradex.app.device.domain.DeviceSharingRemoveAccountUseCase;
import com.braradex.app.device.domain.DeviceSharingToAccountUseCase;
import com.braradex.app.device.domain.DeviceSimpleInfoUseCase;
import com.braradex.app.device.domain.DeviceThumbnailUseCase;
import com.braradex.app.device.domain.DeviceUnbindUseCase;
import com.braradex.app.device.domain.NetworkSpeedUseCase;
import com.braradex.app.device.domain.QueryPushSwitchUseCase;
import com.braradex.app.device.domain.ServiceUrlUseCase;
import com.braradex.app.device.domain.UpdatePushSwitchUseCase;
import com.braradex.app.device.domain.ValueServiceOfDeviceUseCase;
import com.braradex.app.device.fragment.DeviceBoundDrawerFragment;
import com.braradex.app.device.fragment.DeviceBoundListFragment;
import com.braradex.app.device.fragment.DeviceBoundListFragment_MembersInjector;
import com.braradex.app.device.fragment.DrawerMenuFragment;
import com.braradex.app.device.manager.DeviceGlobalManager;
import com.braradex.app.device.utils.NetworkSpeedUtil;
import com.braradex.app.device.vm.AlarmInsState;
import com.braradex.app.device.vm.AlarmInsViewModel;
import com.braradex.app.device.vm.CardPlayBackState;
import com.braradex.app.device.vm.CardPlayBackViewModel;
import com.braradex.app.device.vm.CloudPlayBackState;
import com.braradex.app.device.vm.CloudPlayBackViewModel;
import com.braradex.app.device.vm.CruiseViewModel;
import com.braradex.app.device.vm.CruiseViewState;
import com.braradex.app.device.vm.DeviceBoundState;
import com.braradex.app.device.vm.DeviceBoundViewModel;
import com.braradex.app.device.vm.DeviceBoundViewModel_Factory;
import com.braradex.app.device.vm.DeviceBoundViewModel_MembersInjector;
import com.braradex.app.device.vm.DeviceControlState;
import com.braradex.app.device.vm.DeviceControlViewModel;
import com.braradex.app.device.vm.DeviceInfoState;
import com.braradex.app.device.vm.DeviceInfoViewModel;
import com.braradex.app.device.vm.DevicePlayState;
import com.braradex.app.device.vm.DevicePlayViewModel;
import com.braradex.app.device.vm.DeviceRecordState;
import com.braradex.app.device.vm.DeviceRecordViewModel;
import com.braradex.app.device.vm.DeviceRotateState;
import com.braradex.app.device.vm.DeviceRotateViewModel;
import com.braradex.app.device.vm.DeviceSettingsState;
import com.braradex.app.device.vm.DeviceSettingsViewModel;
import com.braradex.app.device.vm.DeviceShareState;
import com.braradex.app.device.vm.DeviceShareViewModel;
import com.braradex.app.device.vm.DeviceStorageState;
import com.braradex.app.device.vm.DeviceStorageViewModel;
import com.braradex.app.device.vm.LiveNetworkState;
import com.braradex.app.device.vm.LiveNetworkViewModel;
import com.braradex.app.device.vm.MotionDetectionState;
import com.braradex.app.device.vm.MotionDetectionViewModel;
import com.braradex.app.device.vm.NameConfigureState;
import com.braradex.app.device.vm.NameConfigureViewModel;
import com.braradex.app.device.vm.NightVisionPlusState;
import com.braradex.app.device.vm.NightVisionPlusViewModel;
import com.braradex.app.device.vm.NightVisionState;
import com.braradex.app.device.vm.NightVisionViewModel;
import com.braradex.app.device.vm.NotificationSettingState;
import com.braradex.app.device.vm.NotificationSettingViewModel;
import com.braradex.app.device.vm.SpeakerVolumeState;
import com.braradex.app.device.vm.SpeakerVolumeViewModel;
import com.braradex.app.device.vm.WifiConfigureState;
import com.braradex.app.device.vm.WifiConfigureViewModel;
import com.braradex.app.message.activity.AlertMessageDetailActivity;
import com.braradex.app.message.domain.QueryMessageByDateUseCase;
import com.braradex.app.message.domain.QueryMessageCategoryUseCase;
import com.braradex.app.message.vm.AlertMessageDetailState;
import com.braradex.app.message.vm.AlertMessageDetailViewModel;
import com.braradex.app.message.vm.AlertMessageListState;
import com.braradex.app.message.vm.AlertMessageListViewModel;
import com.braradex.app.mine.MineFragment;
import com.braradex.app.mine.MineFragment_MembersInjector;
import com.braradex.app.mine.MineState;
import com.braradex.app.mine.MineViewModel;
import com.braradex.app.mine.setting.AppSettingActivity;
import com.braradex.app.mine.setting.AppSettingActivity_MembersInjector;
import com.braradex.app.mine.setting.SignOutActivity;
import com.braradex.app.mine.setting.SignOutActivity_MembersInjector;
import com.braradex.app.mine.setting.UserInfoActivity;
import com.braradex.app.mine.setting.UserInfoActivity_MembersInjector;
import com.braradex.core.common.dispatcher.di.DispatcherModule;
import com.braradex.core.common.dispatcher.di.DispatcherModule_ProvidesIODispatcherFactory;
import com.braradex.core.data.database.DaoModule;
import com.braradex.core.data.database.DaoModule_ProvidesDeviceAttrValueDaoFactory;
import com.braradex.core.data.database.DaoModule_ProvidesDeviceAttributeDaoFactory;
import com.braradex.core.data.database.DaoModule_ProvidesDeviceDaoFactory;
import com.braradex.core.data.database.DaoModule_ProvidesDeviceDaoWrapperFactory;
import com.braradex.core.data.database.DaoModule_ProvidesUserDaoFactory;
import com.braradex.core.data.database.DaoWrapper;
import com.braradex.core.data.database.DatabaseModule;
import com.braradex.core.data.database.DatabaseModule_ProvidesLatteDatabaseFactory;
import com.braradex.core.data.database.LatteDataBase;
import com.braradex.core.data.database.dao.DeviceAttrValueDao;
import com.braradex.core.data.database.dao.DeviceAttributeDao;
import com.braradex.core.data.database.dao.DeviceDao;
import com.braradex.core.data.database.dao.UserDao;
import com.braradex.core.data.repository.CustomAccountRepository;
import com.braradex.core.data.repository.TGServiceRepository;
import com.braradex.core.network.core.CustomServiceApi;
import com.braradex.core.network.core.TGServiceApi;
import com.braradex.core.network.di.NetworkModule;
import com.braradex.core.network.di.NetworkModule_ProvideImageLoaderFactory;
import com.braradex.core.network.di.NetworkModule_ProvideJson$network_releaseFactory;
import com.braradex.core.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.braradex.core.network.di.NetworkModule_ProvideRetrofitFactory;
import com.braradex.xcam.di.LatteModule;
import com.braradex.xcam.di.LatteModule_ProvidesContextFactory;
import com.braradex.xcam.push.CamPushMessageReceive;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state and has a private constructor, so builder() is the only way in and the real
 * component is the SingletonCImpl returned by Builder.build().
 */
public final class DaggerXCamApplication_HiltComponents_SingletonC {
  private DaggerXCamApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder, and each of those can produce a separate component
   * with its own caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the only module that carries an instance, the application-context module; every other
   * setter checks its argument and keeps nothing.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null argument throws at once from checkNotNull, so a bad module is reported here rather
     * than later at build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder daoModule(DaoModule daoModule) {
      Preconditions.checkNotNull(daoModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder deviceModule(DeviceModule deviceModule) {
      Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder latteModule(LatteModule latteModule) {
      Preconditions.checkNotNull(latteModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule(...) was never called, because the
     * singleton needs it for every Context it hands out and for the database. Calling build twice
     * yields two independent SingletonCImpl graphs, each with its own client, database and image
     * loader.
     */
    public XCamApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Takes no input of its own; each build() returns a new ActivityRetainedCImpl tied to the same
   * singleton, with its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements XCamApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public XCamApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Needs the Activity plus both parent components; the parents are fixed at construction and only
   * the activity is set through the fluent setter.
   */
  private static final class ActivityCBuilder implements XCamApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.ActivityC build() {
      // build() refuses to run until activity(...) has supplied a non-null value, raising
      // IllegalStateException otherwise.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries the singleton, retained and activity components so a fragment component can reach
   * objects from all three levels, for example the activity's customAccountRepository().
   */
  private static final class FragmentCBuilder implements XCamApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * The deepest builder: it carries all four ancestor components, and its single required input is
   * the View, which must be set before build().
   */
  private static final class ViewWithFragmentCBuilder implements XCamApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same shape as the fragment-view builder but hangs directly off an activity, so the resulting
   * component has no fragment ancestor.
   */
  private static final class ViewCBuilder implements XCamApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set before build(); a null in
   * either setter throws NullPointerException at once.
   */
  private static final class ViewModelCBuilder implements XCamApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.ViewModelC build() {
      // The checks run in order, so if both inputs are missing the error names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Hangs directly off the singleton; only the Service instance is required.
   */
  private static final class ServiceCBuilder implements XCamApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public XCamApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps references to its four ancestors and exposes no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends XCamApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Per-fragment component: it reuses the activity's view-model factory setup and injects the few
   * fragments that declare injected members.
   */
  private static final class FragmentCImpl extends XCamApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity component, so a fragment gets the same view-model key set
     * (empty) as its activity; a new factory object is built on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component down so views created inside the fragment can reach fragment,
     * activity and singleton objects.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * DeviceBoundDrawerFragment has nothing to inject, so the call returns without touching the
     * fragment.
     */
    @Override
    public void injectDeviceBoundDrawerFragment(DeviceBoundDrawerFragment deviceBoundDrawerFragment) {
    }

    /**
     * Forwards to the private helper that sets the fragment's fields; the helper returns the
     * instance, and that value is ignored here.
     */
    @Override
    public void injectDeviceBoundListFragment(
        DeviceBoundListFragment deviceBoundListFragment) {
      injectDeviceBoundListFragment2(deviceBoundListFragment);
    }

    @Override
    public void injectDrawerMenuFragment(DrawerMenuFragment drawerMenuFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
      injectMineFragment2(mineFragment);
    }

    /**
     * Sets two members: a new CustomAccountRepository built by the activity component around the
     * shared CustomServiceApi, and the IO dispatcher.
     */
    private DeviceBoundListFragment injectDeviceBoundListFragment2(
        DeviceBoundListFragment instance) {
      // The repository object is new on each injection, but the CustomServiceApi inside it is the
      // singleton's cached instance.
      DeviceBoundListFragment_MembersInjector.injectCustomAccountRepository(instance, activityCImpl.customAccountRepository());
      // The dispatcher comes from a direct static factory call; no cached provider stands in front
      // of it in this component.
      DeviceBoundListFragment_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    /**
     * Asks the singleton for a DeviceDao, which opens or reuses the cached LatteDataBase on first
     * use before the DAO factory runs.
     */
    private MineFragment injectMineFragment2(MineFragment instance) {
      MineFragment_MembersInjector.injectDeviceDao(instance, singletonCImpl.deviceDao());
      return instance;
    }
  }

  /**
   * Per-view component for views attached straight to an activity; it stores its ancestors and
   * defines no injections.
   */
  private static final class ViewCImpl extends XCamApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component: it builds the fragment, view and view-model child builders, and
   * injects the activities that declare injected members.
   */
  private static final class ActivityCImpl extends XCamApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds Hilt's internal factory with an empty key set and a fresh ViewModelCBuilder, so no
     * view model is keyed for Hilt creation; the view models listed here are produced through
     * MavericksViewModelCImpl instead.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Matches the empty key set used just above; both must stay in step if a Hilt-keyed view model
     * is ever added.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return Collections.<String>emptySet();
    }

    /**
     * Returns a new builder on each call; the view-model component it builds shares the singleton
     * and retained components but nothing activity-scoped.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component as the fragment's parent, so fragment helpers can call
     * activityCImpl.customAccountRepository().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * AddDeviceFailedActivity has nothing to inject, so this and the other empty inject methods
     * below leave their activity untouched.
     */
    @Override
    public void injectAddDeviceFailedActivity(AddDeviceFailedActivity addDeviceFailedActivity) {
    }

    @Override
    public void injectAlertMessageDetailActivity(
        AlertMessageDetailActivity alertMessageDetailActivity) {
    }

    @Override
    public void injectAntiFlickerActivity(AntiFlickerActivity antiFlickerActivity) {
    }

    @Override
    public void injectBindingDeviceQrDisplayActivity(
        BindingDeviceQrDisplayActivity bindingDeviceQrDisplayActivity) {
      injectBindingDeviceQrDisplayActivity2(bindingDeviceQrDisplayActivity);
    }

    @Override
    public void injectBindingDeviceWifiConfigureActivity(
        BindingDeviceWifiConfigureActivity bindingDeviceWifiConfigureActivity) {
    }

    @Override
    public void injectBindingResetActivity(BindingResetActivity bindingResetActivity) {
    }

    @Override
    public void injectCameraPlayActivity(CameraPlayActivity cameraPlayActivity) {
      injectCameraPlayActivity2(cameraPlayActivity);
    }

    @Override
    public void injectCameraSettingActivity(CameraSettingActivity cameraSettingActivity) {
    }

    @Override
    public void injectConnectActivity(ConnectActivity connectActivity) {
    }

    @Override
    public void injectDeviceBoundListActivity(DeviceBoundListActivity deviceBoundListActivity) {
    }

    @Override
    public void injectDeviceInfoActivity(DeviceInfoActivity deviceInfoActivity) {
    }

    @Override
    public void injectDeviceNetworkShowSettingActivity(
        DeviceNetworkShowSettingActivity deviceNetworkShowSettingActivity) {
    }

    @Override
    public void injectDevicePictureSettingActivity(
        DevicePictureSettingActivity devicePictureSettingActivity) {
    }

    @Override
    public void injectDeviceRebootActivity(DeviceRebootActivity deviceRebootActivity) {
    }

    @Override
    public void injectDeviceRecordSettingActivity(
        DeviceRecordSettingActivity deviceRecordSettingActivity) {
    }

    @Override
    public void injectDeviceRotateSettingActivity(
        DeviceRotateSettingActivity deviceRotateSettingActivity) {
    }

    @Override
    public void injectDeviceRotateSettingV2Activity(
        DeviceRotateSettingV2Activity deviceRotateSettingV2Activity) {
    }

    @Override
    public void injectDeviceSettingsActivity(DeviceSettingsActivity deviceSettingsActivity) {
    }

    @Override
    public void injectDeviceUpdateNameActivity(DeviceUpdateNameActivity deviceUpdateNameActivity) {
    }

    @Override
    public void injectCruiseTrackActivity(CruiseTrackActivity cruiseTrackActivity) {
      injectCruiseTrackActivity2(cruiseTrackActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectPSPListActivity(PSPListActivity pSPListActivity) {
      injectPSPListActivity2(pSPListActivity);
    }

    @Override
    public void injectAppSettingActivity(AppSettingActivity appSettingActivity) {
      injectAppSettingActivity2(appSettingActivity);
    }

    @Override
    public void injectSignOutActivity(SignOutActivity signOutActivity) {
      injectSignOutActivity2(signOutActivity);
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
      injectUserInfoActivity2(userInfoActivity);
    }

    /**
     * Every private injectX2 helper follows the same pattern: call the type's MembersInjector once
     * per injected member, then return the same instance.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    private CruiseTrackActivity injectCruiseTrackActivity2(CruiseTrackActivity instance) {
      CruiseTrackActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    private BindingDeviceQrDisplayActivity injectBindingDeviceQrDisplayActivity2(
        BindingDeviceQrDisplayActivity instance) {
      BindingDeviceQrDisplayActivity_MembersInjector.injectIO(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    private CameraPlayActivity injectCameraPlayActivity2(CameraPlayActivity instance) {
      CameraPlayActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    /**
     * Both preset use cases are created with no arguments, fresh on each injection, so the
     * activity gets its own instances rather than shared ones.
     */
    private PSPListActivity injectPSPListActivity2(PSPListActivity instance) {
      PSPListActivity_MembersInjector.injectAllPresetInstruction(instance, new AllPresetInstructionUseCase());
      PSPListActivity_MembersInjector.injectDeletePresetInstruction(instance, new DeletePresetPointUseCase());
      PSPListActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      // daoWrapper() builds a new wrapper from three DAOs on each call; only the database
      // underneath them is cached in the singleton.
      PSPListActivity_MembersInjector.injectDaoWrapper(instance, singletonCImpl.daoWrapper());
      return instance;
    }

    /**
     * The DeviceGlobalManager comes through a DoubleCheck provider, so this activity and every
     * other consumer receive the same instance.
     */
    private AppSettingActivity injectAppSettingActivity2(AppSettingActivity instance) {
      AppSettingActivity_MembersInjector.injectDeviceGlobalManager(instance, singletonCImpl.provideDeviceFacadeManagerProvider.get());
      AppSettingActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      AppSettingActivity_MembersInjector.injectCustomAccountRepository(instance, customAccountRepository());
      return instance;
    }

    /**
     * Injects four members; the device manager is the shared cached instance, while the repository
     * and DAO are obtained per injection.
     */
    private SignOutActivity injectSignOutActivity2(SignOutActivity instance) {
      SignOutActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      SignOutActivity_MembersInjector.injectDeviceManager(instance, singletonCImpl.provideDeviceFacadeManagerProvider.get());
      SignOutActivity_MembersInjector.injectCustomAccountRepository(instance, customAccountRepository());
      SignOutActivity_MembersInjector.injectDeviceDao(instance, singletonCImpl.deviceDao());
      return instance;
    }

    private UserInfoActivity injectUserInfoActivity2(UserInfoActivity instance) {
      UserInfoActivity_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      UserInfoActivity_MembersInjector.injectCustomAccountRepository(instance, customAccountRepository());
      UserInfoActivity_MembersInjector.injectUserDao(instance, singletonCImpl.userDao());
      return instance;
    }

    /**
     * Builds a new repository on each call, wrapped around the singleton's cached
     * CustomServiceApi.
     */
    private CustomAccountRepository customAccountRepository() {
      return new CustomAccountRepository(singletonCImpl.customServiceApiProvider.get());
    }
  }

  /**
   * Component for a single Hilt view model; it stores its ancestors and binds nothing else.
   */
  private static final class ViewModelCImpl extends XCamApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Returns an empty map, consistent with the empty key set in ActivityCImpl, so a lookup by key
     * finds no provider here.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.<String, javax.inject.Provider<ViewModel>>emptyMap();
    }
  }

  /**
   * Per-service component; it stores the singleton reference and defines no injections.
   */
  private static final class ServiceCImpl extends XCamApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Survives activity recreation in Hilt's model and is the parent of every ActivityCImpl; it
   * holds one cached ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends XCamApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * Wraps the switching provider in DoubleCheck, so the lifecycle object is created on the first
     * getActivityRetainedLifecycle() and the same one is returned for as long as this component
     * lives.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call triggers creation through case 0 of the switching provider; later calls
     * return the cached instance.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Serves every binding of this component through one class, choosing the object to build by
     * the integer id fixed at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists here; it must match the id passed in initialize().
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // An id with no case throws AssertionError carrying that id, so a mismatch between
          // initialize() and this switch fails at the first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The root component: it owns every app-wide cached provider and the helper methods that build
   * uncached objects such as DAOs and the DAO wrapper.
   */
  private static final class SingletonCImpl extends XCamApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields are filled only by initialize(); until the constructor finishes, a get()
     * on any of them would hit a null field.
     */
    private Provider<Json> provideJson$network_releaseProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CustomServiceApi> customServiceApiProvider;

    private Provider<TGServiceApi> tGServiceApiProvider;

    /**
     * Built by DeviceModule's factory with no arguments, then cached, so every activity and view
     * model that receives a DeviceGlobalManager shares one object.
     */
    private Provider<DeviceGlobalManager> provideDeviceFacadeManagerProvider;

    private Provider<NetworkSpeedUtil> networkSpeedUtilProvider;

    /**
     * Cached through DoubleCheck, so the database is created once per singleton component, even
     * when the first requests come from several threads.
     */
    private Provider<LatteDataBase> providesLatteDatabaseProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    /**
     * Stores the module before initialize(), because the database and context bindings read
     * applicationContextModule when they first run.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Takes the Application from the context module and passes it through LatteModule's factory;
     * this runs on every call and is not cached here.
     */
    private Context context() {
      return LatteModule_ProvidesContextFactory.providesContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Runs the DaoModule factory on each call; the database it reads from is created only on the
     * first call and reused after that.
     */
    private UserDao userDao() {
      return DaoModule_ProvidesUserDaoFactory.providesUserDao(providesLatteDatabaseProvider.get());
    }

    private DeviceDao deviceDao() {
      return DaoModule_ProvidesDeviceDaoFactory.providesDeviceDao(providesLatteDatabaseProvider.get());
    }

    private DeviceAttributeDao deviceAttributeDao() {
      return DaoModule_ProvidesDeviceAttributeDaoFactory.providesDeviceAttributeDao(providesLatteDatabaseProvider.get());
    }

    private DeviceAttrValueDao deviceAttrValueDao() {
      return DaoModule_ProvidesDeviceAttrValueDaoFactory.providesDeviceAttrValueDao(providesLatteDatabaseProvider.get());
    }

    /**
     * Assembles the wrapper from three DAO calls made in order: device, attribute and attribute
     * value. Each DAO is drawn from the same cached database.
     */
    private DaoWrapper daoWrapper() {
      return DaoModule_ProvidesDeviceDaoWrapperFactory.providesDeviceDaoWrapper(deviceDao(), deviceAttributeDao(), deviceAttrValueDao());
    }

    /**
     * The order of assignment differs from the id numbers but is harmless, because each switching
     * provider reads its dependencies' fields only when get() runs, and all fields are set before
     * the constructor returns.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 1));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 0));
      this.provideJson$network_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 4));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.customServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<CustomServiceApi>(singletonCImpl, 2));
      this.tGServiceApiProvider = DoubleCheck.provider(new SwitchingProvider<TGServiceApi>(singletonCImpl, 5));
      this.provideDeviceFacadeManagerProvider = DoubleCheck.provider(new SwitchingProvider<DeviceGlobalManager>(singletonCImpl, 6));
      this.providesLatteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<LatteDataBase>(singletonCImpl, 7));
      this.networkSpeedUtilProvider = DoubleCheck.provider(new SwitchingProvider<NetworkSpeedUtil>(singletonCImpl, 8));
    }

    /**
     * Returns an empty set, so no entry here overrides the library's default handling of
     * Fragment.getContext().
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Called for the Application object; it sets the image loader, which builds the shared OkHttp
     * client and resolves a Context on first use.
     */
    @Override
    public void injectXCamApplication(XCamApplication xCamApplication) {
      injectXCamApplication2(xCamApplication);
    }

    /**
     * CamPushMessageReceive has nothing to inject, so the call leaves it untouched.
     */
    @Override
    public void injectCamPushMessageReceive(CamPushMessageReceive camPushMessageReceive) {
    }

    /**
     * Each call returns a new builder, and each built retained component has its own lifecycle
     * cache.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Each built MavericksViewModelCImpl has its own SingleCheck providers, so factory objects are
     * cached per Mavericks component, not across the whole app.
     */
    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
      return new MavericksViewModelCBuilder(singletonCImpl);
    }

    /**
     * provideImageLoaderProvider.get() triggers id 0, which in turn forces id 1, so the OkHttp
     * client exists before the loader is returned.
     */
    private XCamApplication injectXCamApplication2(XCamApplication instance) {
      XCamApplication_MembersInjector.injectLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }

    /**
     * One class serves all nine cached singleton bindings; the id picks which factory runs, and
     * the DoubleCheck wrapper around each instance handles caching.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 8 must match the ids passed in initialize(); an extra binding needs a new case,
        // a new field and a new initialize line.
        switch (id) {
          case 0: // coil.ImageLoader 
          // Uses the same cached OkHttp client as Retrofit (case 3), so image loading and API
          // calls share one client instance.
          return (T) NetworkModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.context());

          case 1: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient();

          case 2: // com.braradex.core.network.core.CustomServiceApi 
          // For example, the first customServiceApiProvider.get() runs case 2, which asks for
          // Retrofit (case 3), which builds the OkHttp client (case 1) and Json (case 4); later
          // calls return the cached API straight away.
          return (T) new CustomServiceApi(singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Needs both the client and the Json instance; because each is cached, TGServiceApi
          // (case 5) and CustomServiceApi end up over one Retrofit.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJson$network_releaseProvider.get());

          case 4: // kotlinx.serialization.json.Json 
          return (T) NetworkModule_ProvideJson$network_releaseFactory.provideJson$network_release();

          case 5: // com.braradex.core.network.core.TGServiceApi 
          return (T) new TGServiceApi(singletonCImpl.provideRetrofitProvider.get());

          case 6: // com.braradex.app.device.manager.DeviceGlobalManager 
          // Takes no dependencies, so the first get() from any consumer creates it and every later
          // consumer receives that object.
          return (T) DeviceModule_ProvideDeviceFacadeManagerFactory.provideDeviceFacadeManager();

          case 7: // com.braradex.core.data.database.LatteDataBase 
          // Uses the Context from ApplicationContextModule directly rather than the LatteModule
          // path used by context().
          return (T) DatabaseModule_ProvidesLatteDatabaseFactory.providesLatteDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.braradex.app.device.utils.NetworkSpeedUtil 
          // Receives a Context from context(), which is resolved on each call; the
          // NetworkSpeedUtil itself is then cached by DoubleCheck.
          return (T) new NetworkSpeedUtil(singletonCImpl.context());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no inputs; each build() creates a new Mavericks component bound to the same singleton.
   */
  private static final class MavericksViewModelCBuilder implements XCamApplication_HiltComponents.MavericksViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private MavericksViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public XCamApplication_HiltComponents.MavericksViewModelC build() {
      return new MavericksViewModelCImpl(singletonCImpl);
    }
  }

  /**
   * Holds 31 factory providers, one per Mavericks view-model type, and the helpers those factories
   * use to assemble repositories and use cases.
   */
  private static final class MavericksViewModelCImpl extends XCamApplication_HiltComponents.MavericksViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final MavericksViewModelCImpl mavericksViewModelCImpl = this;

    /**
     * The numeric suffix only orders the fields; the matching switch id is the suffix minus one,
     * so factoryProvider uses id 0 and factoryProvider31 uses id 30.
     */
    private Provider<SendCodeViewModel.Factory> factoryProvider;

    private Provider<PasswordViewModel.Factory> factoryProvider2;

    private Provider<LoginViewModel.Factory> factoryProvider3;

    private Provider<DeviceBoundViewModel.Factory> factoryProvider4;

    private Provider<BindingDeviceViewModel.Factory> factoryProvider5;

    private Provider<WifiConfigureViewModel.Factory> factoryProvider6;

    private Provider<NameConfigureViewModel.Factory> factoryProvider7;

    private Provider<DevicePlayViewModel.Factory> factoryProvider8;

    private Provider<DeviceSettingsViewModel.Factory> factoryProvider9;

    private Provider<DeviceRecordViewModel.Factory> factoryProvider10;

    private Provider<DeviceRotateViewModel.Factory> factoryProvider11;

    private Provider<LiveNetworkViewModel.Factory> factoryProvider12;

    private Provider<NightVisionViewModel.Factory> factoryProvider13;

    private Provider<NightVisionPlusViewModel.Factory> factoryProvider14;

    private Provider<MotionDetectionViewModel.Factory> factoryProvider15;

    private Provider<SpeakerVolumeViewModel.Factory> factoryProvider16;

    private Provider<DeviceStorageViewModel.Factory> factoryProvider17;

    private Provider<AlarmInsViewModel.Factory> factoryProvider18;

    private Provider<DeviceInfoViewModel.Factory> factoryProvider19;

    private Provider<CloudPlayBackViewModel.Factory> factoryProvider20;

    private Provider<CardPlayBackViewModel.Factory> factoryProvider21;

    private Provider<DeviceShareViewModel.Factory> factoryProvider22;

    private Provider<NotificationSettingViewModel.Factory> factoryProvider23;

    private Provider<DeviceControlViewModel.Factory> factoryProvider24;

    private Provider<CruiseViewModel.Factory> factoryProvider25;

    private Provider<AlertMessageListViewModel.Factory> factoryProvider26;

    private Provider<AlertMessageDetailViewModel.Factory> factoryProvider27;

    private Provider<MineViewModel.Factory> factoryProvider28;

    private Provider<CameraPlaybackViewModel.Factory> factoryProvider29;

    private Provider<CameraCardPlaybackViewModel.Factory> factoryProvider30;

    private Provider<CameraCloudPlaybackViewModel.Factory> factoryProvider31;

    /**
     * Calls initialize() before the constructor returns, so getViewModelFactories() never meets an
     * unset provider field.
     */
    private MavericksViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * SingleCheck caches the first factory each provider returns without locking, so two threads
     * racing on the first get() may each build one, after which one value is kept. Only factories
     * are cached this way; view models are built fresh on every create.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<SendCodeViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<PasswordViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 1));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<LoginViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 2));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<DeviceBoundViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 3));
      this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider<BindingDeviceViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 4));
      this.factoryProvider6 = SingleCheck.provider(new SwitchingProvider<WifiConfigureViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 5));
      this.factoryProvider7 = SingleCheck.provider(new SwitchingProvider<NameConfigureViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 6));
      this.factoryProvider8 = SingleCheck.provider(new SwitchingProvider<DevicePlayViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 7));
      this.factoryProvider9 = SingleCheck.provider(new SwitchingProvider<DeviceSettingsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 8));
      this.factoryProvider10 = SingleCheck.provider(new SwitchingProvider<DeviceRecordViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 9));
      this.factoryProvider11 = SingleCheck.provider(new SwitchingProvider<DeviceRotateViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 10));
      this.factoryProvider12 = SingleCheck.provider(new SwitchingProvider<LiveNetworkViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 11));
      this.factoryProvider13 = SingleCheck.provider(new SwitchingProvider<NightVisionViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 12));
      this.factoryProvider14 = SingleCheck.provider(new SwitchingProvider<NightVisionPlusViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 13));
      this.factoryProvider15 = SingleCheck.provider(new SwitchingProvider<MotionDetectionViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 14));
      this.factoryProvider16 = SingleCheck.provider(new SwitchingProvider<SpeakerVolumeViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 15));
      this.factoryProvider17 = SingleCheck.provider(new SwitchingProvider<DeviceStorageViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 16));
      this.factoryProvider18 = SingleCheck.provider(new SwitchingProvider<AlarmInsViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 17));
      this.factoryProvider19 = SingleCheck.provider(new SwitchingProvider<DeviceInfoViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 18));
      this.factoryProvider20 = SingleCheck.provider(new SwitchingProvider<CloudPlayBackViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 19));
      this.factoryProvider21 = SingleCheck.provider(new SwitchingProvider<CardPlayBackViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 20));
      this.factoryProvider22 = SingleCheck.provider(new SwitchingProvider<DeviceShareViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 21));
      this.factoryProvider23 = SingleCheck.provider(new SwitchingProvider<NotificationSettingViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 22));
      this.factoryProvider24 = SingleCheck.provider(new SwitchingProvider<DeviceControlViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 23));
      this.factoryProvider25 = SingleCheck.provider(new SwitchingProvider<CruiseViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 24));
      this.factoryProvider26 = SingleCheck.provider(new SwitchingProvider<AlertMessageListViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 25));
      this.factoryProvider27 = SingleCheck.provider(new SwitchingProvider<AlertMessageDetailViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 26));
      this.factoryProvider28 = SingleCheck.provider(new SwitchingProvider<MineViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 27));
      this.factoryProvider29 = SingleCheck.provider(new SwitchingProvider<CameraPlaybackViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 28));
      this.factoryProvider30 = SingleCheck.provider(new SwitchingProvider<CameraCardPlaybackViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 29));
      this.factoryProvider31 = SingleCheck.provider(new SwitchingProvider<CameraCloudPlaybackViewModel.Factory>(singletonCImpl, mavericksViewModelCImpl, 30));
    }

    /**
     * Every call builds a new map and calls get() on all 31 factory providers. No view model is
     * created here; that happens only in a factory's create. The presize of 31 equals the number
     * of put calls. Adding a view model needs a field, an initialize line, a SwitchingProvider
     * case, a put here and a larger count.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
      return MapBuilder.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>newMapBuilder(31).put(SendCodeViewModel.class, factoryProvider.get()).put(PasswordViewModel.class, factoryProvider2.get()).put(LoginViewModel.class, factoryProvider3.get()).put(DeviceBoundViewModel.class, factoryProvider4.get()).put(BindingDeviceViewModel.class, factoryProvider5.get()).put(WifiConfigureViewModel.class, factoryProvider6.get()).put(NameConfigureViewModel.class, factoryProvider7.get()).put(DevicePlayViewModel.class, factoryProvider8.get()).put(DeviceSettingsViewModel.class, factoryProvider9.get()).put(DeviceRecordViewModel.class, factoryProvider10.get()).put(DeviceRotateViewModel.class, factoryProvider11.get()).put(LiveNetworkViewModel.class, factoryProvider12.get()).put(NightVisionViewModel.class, factoryProvider13.get()).put(NightVisionPlusViewModel.class, factoryProvider14.get()).put(MotionDetectionViewModel.class, factoryProvider15.get()).put(SpeakerVolumeViewModel.class, factoryProvider16.get()).put(DeviceStorageViewModel.class, factoryProvider17.get()).put(AlarmInsViewModel.class, factoryProvider18.get()).put(DeviceInfoViewModel.class, factoryProvider19.get()).put(CloudPlayBackViewModel.class, factoryProvider20.get()).put(CardPlayBackViewModel.class, factoryProvider21.get()).put(DeviceShareViewModel.class, factoryProvider22.get()).put(NotificationSettingViewModel.class, factoryProvider23.get()).put(DeviceControlViewModel.class, factoryProvider24.get()).put(CruiseViewModel.class, factoryProvider25.get()).put(AlertMessageListViewModel.class, factoryProvider26.get()).put(AlertMessageDetailViewModel.class, factoryProvider27.get()).put(MineViewModel.class, factoryProvider28.get()).put(CameraPlaybackViewModel.class, factoryProvider29.get()).put(CameraCardPlaybackViewModel.class, factoryProvider30.get()).put(CameraCloudPlaybackViewModel.class, factoryProvider31.get()).build();
    }

    /**
     * A new repository on each call, so each view model that needs one gets its own object over
     * the shared CustomServiceApi.
     */
    private CustomAccountRepository customAccountRepository() {
      return new CustomAccountRepository(singletonCImpl.customServiceApiProvider.get());
    }

    /**
     * Wraps the singleton's cached TGServiceApi; serviceUrlUseCase() and deviceSimpleInfoUseCase()
     * each call this and so get separate repository objects.
     */
    private TGServiceRepository tGServiceRepository() {
      return new TGServiceRepository(singletonCImpl.tGServiceApiProvider.get());
    }

    private ServiceUrlUseCase serviceUrlUseCase() {
      return new ServiceUrlUseCase(tGServiceRepository());
    }

    private DeviceSimpleInfoUseCase deviceSimpleInfoUseCase() {
      return new DeviceSimpleInfoUseCase(tGServiceRepository());
    }

    /**
     * Wraps the cached NetworkSpeedUtil, so every LiveNetworkViewModel measures through the same
     * helper while holding its own use case.
     */
    private NetworkSpeedUseCase networkSpeedUseCase() {
      return new NetworkSpeedUseCase(singletonCImpl.networkSpeedUtilProvider.get());
    }

    /**
     * Sets the io member after construction, so code inside the DeviceBoundViewModel constructor
     * runs before this field is filled.
     */
    private DeviceBoundViewModel injectDeviceBoundViewModel(DeviceBoundViewModel instance) {
      DeviceBoundViewModel_MembersInjector.injectIo(instance, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
      return instance;
    }

    /**
     * Builds each view-model factory as an anonymous class; each factory's create(...) assembles a
     * new view model from the given initial state plus dependencies resolved at that moment.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final MavericksViewModelCImpl mavericksViewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, MavericksViewModelCImpl mavericksViewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.mavericksViewModelCImpl = mavericksViewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 30 must match initialize() and the map in getViewModelFactories(); the returned
        // object is cast to T without any runtime check of the factory type.
        switch (id) {
          case 0: // com.braradex.app.account.vm.SendCodeViewModel.Factory 
          return (T) new SendCodeViewModel.Factory() {
            @Override
            public SendCodeViewModel create(SendCodeState initialState) {
              // Each create resolves a Context, a new account repository and the IO dispatcher, so
              // two SendCodeViewModel instances share only the cached service API underneath.
              return new SendCodeViewModel(initialState, singletonCImpl.context(), mavericksViewModelCImpl.customAccountRepository(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 1: // com.braradex.app.account.vm.PasswordViewModel.Factory 
          return (T) new PasswordViewModel.Factory() {
            @Override
            public PasswordViewModel create(RegisterOrResetState initialState) {
              return new PasswordViewModel(initialState, mavericksViewModelCImpl.customAccountRepository(), singletonCImpl.context());
            }
          };

          case 2: // com.braradex.app.account.vm.LoginViewModel.Factory 
          return (T) new LoginViewModel.Factory() {
            @Override
            public LoginViewModel create(LoginState initialState) {
              return new LoginViewModel(initialState, mavericksViewModelCImpl.customAccountRepository(), singletonCImpl.context());
            }
          };

          case 3: // com.braradex.app.device.vm.DeviceBoundViewModel.Factory 
          return (T) new DeviceBoundViewModel.Factory() {
            @Override
            public DeviceBoundViewModel create(DeviceBoundState initialState) {
              // Goes in two steps: the constructor call through DeviceBoundViewModel_Factory with
              // ten arguments, then member injection of the dispatcher. The three device use cases
              // are built new per view model, while the device manager is the shared instance.
              return mavericksViewModelCImpl.injectDeviceBoundViewModel(DeviceBoundViewModel_Factory.newInstance(initialState, new DeviceInfoListQueryUseCase(), new DeviceOnlineStatusUseCase(), new DeviceThumbnailUseCase(), mavericksViewModelCImpl.serviceUrlUseCase(), mavericksViewModelCImpl.deviceSimpleInfoUseCase(), singletonCImpl.provideDeviceFacadeManagerProvider.get(), singletonCImpl.userDao(), singletonCImpl.daoWrapper(), singletonCImpl.context()));
            }
          };

          case 4: // com.braradex.app.device.activity.binding.BindingDeviceViewModel.Factory 
          return (T) new BindingDeviceViewModel.Factory() {
            @Override
            public BindingDeviceViewModel create(BindingDeviceState initialState) {
              return new BindingDeviceViewModel(initialState, singletonCImpl.context());
            }
          };

          case 5: // com.braradex.app.device.vm.WifiConfigureViewModel.Factory 
          return (T) new WifiConfigureViewModel.Factory() {
            @Override
            public WifiConfigureViewModel create(WifiConfigureState initialState) {
              // Uses the module's Context directly rather than singletonCImpl.context(), the same
              // source the database binding uses.
              return new WifiConfigureViewModel(initialState, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
            }
          };

          case 6: // com.braradex.app.device.vm.NameConfigureViewModel.Factory 
          return (T) new NameConfigureViewModel.Factory() {
            @Override
            public NameConfigureViewModel create(NameConfigureState initialState) {
              // Needs nothing beyond its initial state, so it reaches no singleton object.
              return new NameConfigureViewModel(initialState);
            }
          };

          case 7: // com.braradex.app.device.vm.DevicePlayViewModel.Factory 
          return (T) new DevicePlayViewModel.Factory() {
            @Override
            public DevicePlayViewModel create(DevicePlayState initialState) {
              // Combines the shared device manager with a new online-status use case and a new DAO
              // wrapper per view model.
              return new DevicePlayViewModel(initialState, singletonCImpl.provideDeviceFacadeManagerProvider.get(), new DeviceOnceOnlineStatusUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.daoWrapper());
            }
          };

          case 8: // com.braradex.app.device.vm.DeviceSettingsViewModel.Factory 
          return (T) new DeviceSettingsViewModel.Factory() {
            @Override
            public DeviceSettingsViewModel create(DeviceSettingsState initialState) {
              return new DeviceSettingsViewModel(initialState, new DeviceInfoQueryUseCase(), new DeviceUnbindUseCase(), new DeviceOnceOnlineStatusUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.provideDeviceFacadeManagerProvider.get(), singletonCImpl.daoWrapper(), singletonCImpl.context());
            }
          };

          case 9: // com.braradex.app.device.vm.DeviceRecordViewModel.Factory 
          return (T) new DeviceRecordViewModel.Factory() {
            @Override
            public DeviceRecordViewModel create(DeviceRecordState initialState) {
              return new DeviceRecordViewModel(initialState, singletonCImpl.daoWrapper());
            }
          };

          case 10: // com.braradex.app.device.vm.DeviceRotateViewModel.Factory 
          return (T) new DeviceRotateViewModel.Factory() {
            @Override
            public DeviceRotateViewModel create(DeviceRotateState initialState) {
              return new DeviceRotateViewModel(initialState, singletonCImpl.context(), singletonCImpl.daoWrapper());
            }
          };

          case 11: // com.braradex.app.device.vm.LiveNetworkViewModel.Factory 
          return (T) new LiveNetworkViewModel.Factory() {
            @Override
            public LiveNetworkViewModel create(LiveNetworkState initialState) {
              // The only factory that uses networkSpeedUseCase(); its use case is new for each
              // view model but wraps the cached speed helper.
              return new LiveNetworkViewModel(initialState, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), mavericksViewModelCImpl.networkSpeedUseCase());
            }
          };

          case 12: // com.braradex.app.device.vm.NightVisionViewModel.Factory 
          return (T) new NightVisionViewModel.Factory() {
            @Override
            public NightVisionViewModel create(NightVisionState initialState) {
              return new NightVisionViewModel(initialState, singletonCImpl.daoWrapper(), singletonCImpl.context());
            }
          };

          case 13: // com.braradex.app.device.vm.NightVisionPlusViewModel.Factory 
          return (T) new NightVisionPlusViewModel.Factory() {
            @Override
            public NightVisionPlusViewModel create(NightVisionPlusState initialState) {
              return new NightVisionPlusViewModel(initialState, singletonCImpl.daoWrapper());
            }
          };

          case 14: // com.braradex.app.device.vm.MotionDetectionViewModel.Factory 
          return (T) new MotionDetectionViewModel.Factory() {
            @Override
            public MotionDetectionViewModel create(MotionDetectionState initialState) {
              return new MotionDetectionViewModel(initialState, singletonCImpl.daoWrapper());
            }
          };

          case 15: // com.braradex.app.device.vm.SpeakerVolumeViewModel.Factory 
          return (T) new SpeakerVolumeViewModel.Factory() {
            @Override
            public SpeakerVolumeViewModel create(SpeakerVolumeState initialState) {
              return new SpeakerVolumeViewModel(initialState, singletonCImpl.daoWrapper(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 16: // com.braradex.app.device.vm.DeviceStorageViewModel.Factory 
          return (T) new DeviceStorageViewModel.Factory() {
            @Override
            public DeviceStorageViewModel create(DeviceStorageState initialState) {
              return new DeviceStorageViewModel(initialState, singletonCImpl.daoWrapper(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 17: // com.braradex.app.device.vm.AlarmInsViewModel.Factory 
          return (T) new AlarmInsViewModel.Factory() {
            @Override
            public AlarmInsViewModel create(AlarmInsState initialState) {
              return new AlarmInsViewModel(initialState, singletonCImpl.daoWrapper(), singletonCImpl.context());
            }
          };

          case 18: // com.braradex.app.device.vm.DeviceInfoViewModel.Factory 
          return (T) new DeviceInfoViewModel.Factory() {
            @Override
            public DeviceInfoViewModel create(DeviceInfoState initialState) {
              return new DeviceInfoViewModel(initialState, singletonCImpl.provideDeviceFacadeManagerProvider.get(), new DeviceInfoQueryUseCase(), new DeviceRenameUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.context(), singletonCImpl.daoWrapper());
            }
          };

          case 19: // com.braradex.app.device.vm.CloudPlayBackViewModel.Factory 
          return (T) new CloudPlayBackViewModel.Factory() {
            @Override
            public CloudPlayBackViewModel create(CloudPlayBackState initialState) {
              return new CloudPlayBackViewModel(initialState, singletonCImpl.context(), new CloudStoragePlaybackQueryUseCase(), new ValueServiceOfDeviceUseCase(), new QueryMessageCategoryUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 20: // com.braradex.app.device.vm.CardPlayBackViewModel.Factory 
          return (T) new CardPlayBackViewModel.Factory() {
            @Override
            public CardPlayBackViewModel create(CardPlayBackState initialState) {
              return new CardPlayBackViewModel(initialState, singletonCImpl.context(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), new QueryMessageCategoryUseCase());
            }
          };

          case 21: // com.braradex.app.device.vm.DeviceShareViewModel.Factory 
          return (T) new DeviceShareViewModel.Factory() {
            @Override
            public DeviceShareViewModel create(DeviceShareState initialState) {
              // The three sharing use cases are constructed with no arguments and are new for each
              // view model; the account repository is also new here.
              return new DeviceShareViewModel(initialState, new DeviceSharingQueryUseCase(), new DeviceSharingToAccountUseCase(), new DeviceSharingRemoveAccountUseCase(), mavericksViewModelCImpl.customAccountRepository(), singletonCImpl.context());
            }
          };

          case 22: // com.braradex.app.device.vm.NotificationSettingViewModel.Factory 
          return (T) new NotificationSettingViewModel.Factory() {
            @Override
            public NotificationSettingViewModel create(NotificationSettingState initialState) {
              return new NotificationSettingViewModel(initialState, new QueryPushSwitchUseCase(), new UpdatePushSwitchUseCase());
            }
          };

          case 23: // com.braradex.app.device.vm.DeviceControlViewModel.Factory 
          return (T) new DeviceControlViewModel.Factory() {
            @Override
            public DeviceControlViewModel create(DeviceControlState initialState) {
              return new DeviceControlViewModel(initialState, singletonCImpl.provideDeviceFacadeManagerProvider.get(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.context(), singletonCImpl.daoWrapper(), new AllPresetInstructionUseCase());
            }
          };

          case 24: // com.braradex.app.device.vm.CruiseViewModel.Factory 
          return (T) new CruiseViewModel.Factory() {
            @Override
            public CruiseViewModel create(CruiseViewState initialState) {
              return new CruiseViewModel(initialState, DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.context());
            }
          };

          case 25: // com.braradex.app.message.vm.AlertMessageListViewModel.Factory 
          return (T) new AlertMessageListViewModel.Factory() {
            @Override
            public AlertMessageListViewModel create(AlertMessageListState initialState) {
              return new AlertMessageListViewModel(initialState, singletonCImpl.provideDeviceFacadeManagerProvider.get(), new QueryMessageCategoryUseCase(), new QueryMessageByDateUseCase(), singletonCImpl.context());
            }
          };

          case 26: // com.braradex.app.message.vm.AlertMessageDetailViewModel.Factory 
          return (T) new AlertMessageDetailViewModel.Factory() {
            @Override
            public AlertMessageDetailViewModel create(AlertMessageDetailState initialState) {
              return new AlertMessageDetailViewModel(initialState, singletonCImpl.context(), singletonCImpl.daoWrapper());
            }
          };

          case 27: // com.braradex.app.mine.MineViewModel.Factory 
          return (T) new MineViewModel.Factory() {
            @Override
            public MineViewModel create(MineState initialState) {
              // Mixes cached and per-call objects: the device manager is shared, while the
              // repository and UserDao are resolved at create time.
              return new MineViewModel(initialState, singletonCImpl.provideDeviceFacadeManagerProvider.get(), mavericksViewModelCImpl.customAccountRepository(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.userDao());
            }
          };

          case 28: // com.braradex.app.device.activity.playback.vm.CameraPlaybackViewModel.Factory 
          return (T) new CameraPlaybackViewModel.Factory() {
            @Override
            public CameraPlaybackViewModel create(CameraPlaybackState state) {
              // These playback factories take their parameter as state, but it serves the same
              // role as initialState elsewhere and is passed first to the constructor.
              return new CameraPlaybackViewModel(state, singletonCImpl.context(), singletonCImpl.daoWrapper(), new DeviceOnceOnlineStatusUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 29: // com.braradex.app.device.activity.playback.vm.CameraCardPlaybackViewModel.Factory 
          return (T) new CameraCardPlaybackViewModel.Factory() {
            @Override
            public CameraCardPlaybackViewModel create(CameraCardPlaybackState state) {
              return new CameraCardPlaybackViewModel(state, singletonCImpl.context());
            }
          };

          case 30: // com.braradex.app.device.activity.playback.vm.CameraCloudPlaybackViewModel.Factory 
          return (T) new CameraCloudPlaybackViewModel.Factory() {
            @Override
            public CameraCloudPlaybackViewModel create(CameraCloudPlaybackState state) {
              return new CameraCloudPlaybackViewModel(state, singletonCImpl.context(), new QueryMessageCategoryUseCase(), new ValueServiceOfDeviceUseCase(), DispatcherModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          // Reached only if an id outside 0 to 30 is used; the AssertionError carries the id so
          // the mismatch with initialize() can be found.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
