/*
 * Gives UpdateWidgetsReceiver its updater and dispatchers by finding the application component
 * through the context of the incoming broadcast.
 */
package org.welrerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injected from the application component on the first onReceive; the subclass calls
 * super.onReceive before it reads its members.
 */
public abstract class Hilt_UpdateWidgetsReceiver extends BroadcastReceiver {
  /**
   * Volatile, so the check outside the lock sees a write another thread made under the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // There is no super call here because BroadcastReceiver.onReceive is abstract; only the
    // injection happens.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((UpdateWidgetsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectUpdateWidgetsReceiver(UnsafeCasts.<UpdateWidgetsReceiver>unsafeCast(this));
          // Set only after injection completes, so if it throws, the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
