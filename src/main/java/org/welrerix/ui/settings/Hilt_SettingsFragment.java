/*
 * Lets SettingsFragment receive injected members and Hilt-built ViewModels by sitting between it
 * and PreferenceFragmentCompat. onAttach triggers inject(), which casts the fragment component
 * from generatedComponent() to the fragment's injector. That component comes from a manager that
 * componentManager() builds on first use and then keeps.
 */
package org.welrerix.ui.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injected from the fragment component in onAttach, so the members are set before onCreate. The
 * host activity must be a Hilt activity. The default ViewModel factory creates the @HiltViewModel
 * classes.
 */
public abstract class Hilt_SettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check sees a manager only after it is fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first, so the fragment is attached to its host before the component is
    // looked up, because the component depends on the host activity's component.
    super.onAttach(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // onAttach can run again if the fragment is reattached; this flag keeps those later calls from
    // injecting a second time.
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) this.generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
