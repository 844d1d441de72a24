/*
 * Lets NameDetailsActivity receive injected members and Hilt-built ViewModels by sitting between
 * it and ComponentActivity. The constructor queues inject() for when a context arrives. inject()
 * casts the component from generatedComponent() to the activity's injector, and that component
 * comes from a manager that componentManager() creates once and keeps.
 */
package org.welrerix.ui.namedetails;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injected from the activity component once a context is available, in onCreate before the
 * subclass body runs. The default ViewModel factory creates the @HiltViewModel classes.
 */
public abstract class Hilt_NameDetailsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that reads a non-null manager without taking the lock still sees it
   * fully constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_NameDetailsActivity() {
    super();
    // Added in the constructor, so injection is waiting before a context can first become
    // available.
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

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both saw null from building two
        // managers.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Flipped before injecting, so repeated calls to inject() have no further effect.
      injected = true;
      ((NameDetailsActivity_GeneratedInjector) this.generatedComponent()).injectNameDetailsActivity(UnsafeCasts.<NameDetailsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
