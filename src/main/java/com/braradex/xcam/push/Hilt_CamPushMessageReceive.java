/*
 * Base of CamPushMessageReceive that injects it on its first broadcast, fetching the component
 * through the receiving context. It then hands the broadcast to the push SDK's MessageReceiver,
 * which calls the subclass's callbacks.
 */
package com.braradex.xcam.push;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import com.alibaba.sdk.android.push.MessageReceiver;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base for CamPushMessageReceive, written by hand in the form of hilt-compiler 2.48.1's BroadcastReceiverGenerator. */
public abstract class Hilt_CamPushMessageReceive extends MessageReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      // Double-checked under a lock with a volatile flag, so concurrent broadcasts inject once.
      // The flag is set only after injection returns, so a failed injection is tried again on the
      // next broadcast.
      synchronized (injectedLock) {
        if (!injected) {
          ((CamPushMessageReceive_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectCamPushMessageReceive(UnsafeCasts.<CamPushMessageReceive>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
