/*
 * Hilt injection base for PSPListActivity, which extends it with ActivityPspListBinding. The
 * listener added in the constructor calls inject() once the activity has its context. inject()
 * gets the component lazily from componentManager(), casts it to PSPListActivity_GeneratedInjector
 * and fills PSPListActivity's @Inject fields, such as the use cases and DaoWrapper, before its
 * onCreate code runs.
 */
package com.braradex.app.device.activity.play;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import com.braradex.core.common.base.BaseBindingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base for PSPListActivity, written by hand in the form of hilt-compiler 2.48.1's ActivityGenerator. */
public abstract class Hilt_PSPListActivity<T extends ViewBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Created on demand; volatile so the lock-free read in componentManager() sees the finished
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second inject() call returns without injecting again.
   */
  private boolean injected = false;

  Hilt_PSPListActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PSPListActivity_GeneratedInjector) this.generatedComponent()).injectPSPListActivity(UnsafeCasts.<PSPListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models that PSPListActivity gets through the default factory can then be built by Hilt;
    // the superclass factory is the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
