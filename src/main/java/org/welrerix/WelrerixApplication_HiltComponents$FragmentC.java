/*
 * Defines the fragment-level component, which injects SettingsFragment and supplies default
 * view-model factories to fragments.
 */
package org.welrerix;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import org.welrerix.ui.settings.SettingsFragment_GeneratedInjector;

public abstract class WelrerixApplication_HiltComponents$FragmentC implements GeneratedComponent, SettingsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
  interface Builder extends FragmentComponentBuilder {
    /**
     * Binding the fragment lets anything this component provides receive it.
     */
    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
