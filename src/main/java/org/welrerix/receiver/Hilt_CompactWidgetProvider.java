/*
 * Gives CompactWidgetProvider its members by finding the application component through the context
 * of the incoming broadcast.
 */
package org.welrerix.receiver;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injected from the application component on the first onReceive, before the provider
 * dispatches the broadcast to its callbacks.
 */
public abstract class Hilt_CompactWidgetProvider extends BaseAppWidgetProvider {
  /**
   * Volatile, so the check outside the lock sees a write another thread made under the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    // Runs after inject, so the AppWidgetProvider callbacks reached through the base class find
    // both members already set.
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((CompactWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectCompactWidgetProvider(UnsafeCasts.<CompactWidgetProvider>unsafeCast(this));
          // Set only after injection completes, so if it throws, the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
