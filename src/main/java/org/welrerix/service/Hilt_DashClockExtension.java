/*
 * Gives DashClockExtension its CalendarRepository through a service component that is created
 * lazily and builds from the application's serviceComponentBuilder.
 */
package org.welrerix.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injected from the service component in onCreate, before the DashClock host binds and asks for
 * data.
 */
public abstract class Hilt_DashClockExtension extends com.google.android.apps.dashclock.api.DashClockExtension implements GeneratedComponentManagerHolder {
  /**
   * Volatile, and checked twice around the lock, so concurrent first calls still create only one
   * manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the repository is already set when the extension's
    // own setup runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // One manager per service instance; it supplies the ServiceC that inject() casts.
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so any later call to inject does nothing.
      injected = true;
      ((DashClockExtension_GeneratedInjector) this.generatedComponent()).injectDashClockExtension(UnsafeCasts.<DashClockExtension>unsafeCast(this));
    }
  }
}
