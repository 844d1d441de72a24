/*
 * Defines the component that survives activity recreation and sits above activity components,
 * whose builders are obtained through it. It also exposes the retained-lifecycle entry point.
 */
package org.welrerix;

import dagger.BindsInstance;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class WelrerixApplication_HiltComponents$ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  interface Builder extends ActivityRetainedComponentBuilder {
    /**
     * Binds the caller's SavedStateHandleHolder into this component's graph before the component
     * is built.
     */
    @Override
    ActivityRetainedComponentBuilder savedStateHandleHolder(@BindsInstance SavedStateHandleHolder savedStateHandleHolder);
  }
}
