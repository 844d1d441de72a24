/*
 * Gives the application class its graph: a component manager builds the SingletonC from a
 * supplier, and onCreate injects the application from it.
 */
package org.welrerix;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application component, built on first use, and injects the application in onCreate
 * before the subclass body runs.
 */
public abstract class Hilt_WelrerixApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component; it wraps this Application
   * as the context module.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerWelrerixApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_WelrerixApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes first, so a subclass onCreate that calls super before reading its fields
    // finds them set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Set before the call, so any later call skips injection.
      injected = true;
      ((WelrerixApplication_GeneratedInjector) generatedComponent()).injectWelrerixApplication(UnsafeCasts.<WelrerixApplication>unsafeCast(this));
    }
  }
}
