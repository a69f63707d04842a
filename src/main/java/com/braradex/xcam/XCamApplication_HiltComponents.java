/*
 * Declares the Dagger component tree for XCamApplication. SingletonC is the root, and each child
 * is attached by a builder module listed in its parent's modules: ActivityRetainedC,
 * MavericksViewModelC and ServiceC hang off SingletonC; ActivityC and ViewModelC hang off
 * ActivityRetainedC; FragmentC and ViewC hang off ActivityC; ViewWithFragmentC hangs off
 * FragmentC. A child sees every binding of its ancestors plus its own modules, but never those of
 * a sibling. The injector interfaces each component implements decide which classes it can fill,
 * and the entry points expose the child builders that Hilt's component managers ask for.
 */
package com.braradex.xcam;

import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.airbnb.mvrx.hilt.MavericksViewModelScoped;
import com.braradex.app.account.activity.LoginActivity_GeneratedInjector;
import com.braradex.app.account.di.AccountViewModelModule;
import com.braradex.app.device.activity.DeviceBoundListActivity_GeneratedInjector;
import com.braradex.app.device.activity.binding.AddDeviceFailedActivity_GeneratedInjector;
import com.braradex.app.device.activity.binding.BindingDeviceQrDisplayActivity_GeneratedInjector;
import com.braradex.app.device.activity.binding.BindingDeviceWifiConfigureActivity_GeneratedInjector;
import com.braradex.app.device.activity.binding.BindingResetActivity_GeneratedInjector;
import com.braradex.app.device.activity.binding.ConnectActivity_GeneratedInjector;
import com.braradex.app.device.activity.play.CameraPlayActivity_GeneratedInjector;
import com.braradex.app.device.activity.play.PSPListActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.AntiFlickerActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.CameraSettingActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.CruiseTrackActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceInfoActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceNetworkShowSettingActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DevicePictureSettingActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceRebootActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceRecordSettingActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceRotateSettingActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceRotateSettingV2Activity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceSettingsActivity_GeneratedInjector;
import com.braradex.app.device.activity.settings.DeviceUpdateNameActivity_GeneratedInjector;
import com.braradex.app.device.di.DeviceModule;
import com.braradex.app.device.di.DeviceViewModelModule;
import com.braradex.app.device.fragment.DeviceBoundDrawerFragment_GeneratedInjector;
import com.braradex.app.device.fragment.DeviceBoundListFragment_GeneratedInjector;
import com.braradex.app.device.fragment.DrawerMenuFragment_GeneratedInjector;
import com.braradex.app.message.activity.AlertMessageDetailActivity_GeneratedInjector;
import com.braradex.app.message.di.MessageViewModelModule;
import com.braradex.app.mine.MineFragment_GeneratedInjector;
import com.braradex.app.mine.MineViewModelModule;
import com.braradex.app.mine.setting.AppSettingActivity_GeneratedInjector;
import com.braradex.app.mine.setting.SignOutActivity_GeneratedInjector;
import com.braradex.app.mine.setting.UserInfoActivity_GeneratedInjector;
import com.braradex.core.common.dispatcher.di.DispatcherModule;
import com.braradex.core.data.database.DaoModule;
import com.braradex.core.data.database.DatabaseModule;
import com.braradex.core.network.di.NetworkModule;
import com.braradex.xcam.di.LatteModule;
import com.braradex.xcam.push.CamPushMessageReceive_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of Dagger components that are used by the {@link XCamApplication} class.
 */
public final class XCamApplication_HiltComponents {
  /**
   * The class only holds the nested components and modules, and the private constructor keeps it
   * from being instantiated.
   */
  private XCamApplication_HiltComponents() {
  }

  /**
   * The component that represents the lifetime of the application.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DaoModule.class,
          DatabaseModule.class,
          DeviceModule.class,
          DispatcherModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LatteModule.class,
          NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          MavericksViewModelCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements XCamApplication_GeneratedInjector,
      CreateMavericksViewModelComponent,
      CamPushMessageReceive_GeneratedInjector,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      GeneratedComponent {
  }

  /**
   * A component which lives in the lifetime of a Mavericks view model.
   */
  @Subcomponent(
      modules = {
          AccountViewModelModule.class,
          DeviceViewModelModule.class,
          MessageViewModelModule.class,
          MineViewModelModule.class
      }
  )
  @MavericksViewModelScoped
  public abstract static class MavericksViewModelC implements MavericksViewModelComponent,
      HiltMavericksEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, and MavericksViewModelCBuilderModule exposes it as
    // MavericksViewModelComponentBuilder. Because that module sits in SingletonC rather than
    // ActivityRetainedC, a Mavericks view model can use singleton bindings and the four view model
    // modules but nothing from the activity branch. Bindings marked MavericksViewModelScoped are
    // kept once per built component.
    @Subcomponent.Builder
    abstract interface Builder extends MavericksViewModelComponentBuilder {
    }
  }

  /**
   * A component which lives in the lifetime of an {@link android.app.Activity}.
   *
   * Destroyed when the {@link android.app.Activity} is destroyed.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      LoginActivity_GeneratedInjector,
      DeviceBoundListActivity_GeneratedInjector,
      AddDeviceFailedActivity_GeneratedInjector,
      BindingDeviceQrDisplayActivity_GeneratedInjector,
      BindingDeviceWifiConfigureActivity_GeneratedInjector,
      BindingResetActivity_GeneratedInjector,
      ConnectActivity_GeneratedInjector,
      CameraPlayActivity_GeneratedInjector,
      PSPListActivity_GeneratedInjector,
      AntiFlickerActivity_GeneratedInjector,
      CameraSettingActivity_GeneratedInjector,
      CruiseTrackActivity_GeneratedInjector,
      DeviceInfoActivity_GeneratedInjector,
      DeviceNetworkShowSettingActivity_GeneratedInjector,
      DevicePictureSettingActivity_GeneratedInjector,
      DeviceRebootActivity_GeneratedInjector,
      DeviceRecordSettingActivity_GeneratedInjector,
      DeviceRotateSettingActivity_GeneratedInjector,
      DeviceRotateSettingV2Activity_GeneratedInjector,
      DeviceSettingsActivity_GeneratedInjector,
      DeviceUpdateNameActivity_GeneratedInjector,
      AlertMessageDetailActivity_GeneratedInjector,
      AppSettingActivity_GeneratedInjector,
      SignOutActivity_GeneratedInjector,
      UserInfoActivity_GeneratedInjector,
      GeneratedComponent {
    // This component is built through ActivityCBuilderModule inside ActivityRetainedC, so every
    // activity component shares the retained component's bindings. An activity gets an inject
    // method here only if its injector interface is listed on ActivityC. An activity whose
    // injector is not listed cannot be filled from this level.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component which lives in the lifetime of a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DeviceBoundDrawerFragment_GeneratedInjector,
      DeviceBoundListFragment_GeneratedInjector,
      DrawerMenuFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * FragmentCBuilderModule attaches this component under ActivityC, so fragments see activity,
     * retained and singleton bindings. Only the four fragment injectors listed on FragmentC are
     * available. Its one module adds nothing but the child builder for views inside fragments.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component for a view that is attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * This is a leaf component with no modules and no injectors of its own. It only inherits
     * bindings from FragmentC and the components above it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a {@link androidx.lifecycle.ViewModel}.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * This component sits under ActivityRetainedC, so a Jetpack view model shares the retained
     * scope but cannot reach ActivityC bindings. HiltViewModelFactory reaches it through the
     * ViewModelFactoriesEntryPoint implemented here.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component which lives in the lifetime of an {@link android.view.View}.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * This component hangs directly under ActivityC, so unlike ViewWithFragmentC it has no
     * fragment bindings in its ancestry. It has no modules or injectors.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component which lives across configuration changes of an {@link android.app.Activity}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // This component is the parent of both ActivityC and ViewModelC, and it is reachable from
    // SingletonC through ActivityRetainedCBuilderModule. Its lifecycle module and
    // ActivityRetainedLifecycleEntryPoint give access to the retained lifecycle of this scope.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * This component has no modules or injector interfaces, so a service component offers only the
     * bindings inherited from SingletonC. CamPushMessageReceive's injector sits on SingletonC, not
     * here.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each builder module below has the same shape. Its subcomponents attribute makes the child a
   * subcomponent of whichever component lists the module. Its single Binds method lets callers ask
   * for the library's builder interface while Dagger supplies the child's own Builder. Removing a
   * module from its parent's list detaches that child and its whole subtree.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * This builder is handed out through ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * FragmentC lists this module, which makes ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * This builder is handed out through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC lists this module alongside FragmentCBuilderModule, so ViewC and FragmentC are
   * siblings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * This builder is handed out through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this module, so view model components are children of the retained
   * component rather than of an activity.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * The binding is visible to ActivityC as a child of ActivityRetainedC. ActivityC is where
     * HiltViewModelFactory's ActivityCreatorEntryPoint is implemented.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this module, which makes every activity component a child of the
   * retained one.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * This builder is handed out through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC lists this module, and it starts the activity branch of the tree.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * This builder is handed out through ActivityRetainedComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC lists this module, so Mavericks view model components sit beside the activity
   * branch rather than inside it.
   */
  @dagger.Module(
      subcomponents = MavericksViewModelC.class
  )
  abstract interface MavericksViewModelCBuilderModule {
    /**
     * This builder is reached through CreateMavericksViewModelComponent on SingletonC.
     */
    @Binds
    MavericksViewModelComponentBuilder bind(MavericksViewModelC.Builder builder);
  }

  /**
   * SingletonC lists this module, which makes ServiceC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * This builder is handed out through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
