/*
 * Defines the component built for each view model, which exposes the entry point for view-model
 * factories.
 */
package org.welrerix;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class WelrerixApplication_HiltComponents$ViewModelC implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  interface Builder extends ViewModelComponentBuilder {
    /**
     * Binds the view model's SavedStateHandle so injected constructors can receive it.
     */
    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

    /**
     * Binds the ViewModelLifecycle, which lets injected objects register to run when the view
     * model is cleared.
     */
    @Override
    ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
  }
}
