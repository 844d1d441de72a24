/*
 * Defines the activity-level component, which injects members into the seven activity classes
 * whose injector interfaces it lists. It also serves as the entry point for default view-model
 * factories and for fragment component builders, so fragment components are created from it. An
 * activity's component is made through the nested Builder once that activity has been bound.
 */
package org.welrerix;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import org.welrerix.ui.DayDetailsActivity_GeneratedInjector;
import org.welrerix.ui.MainActivity_GeneratedInjector;
import org.welrerix.ui.namedetails.NameDetailsActivity_GeneratedInjector;
import org.welrerix.ui.search.SearchActivity_GeneratedInjector;
import org.welrerix.ui.settings.SettingsActivity_GeneratedInjector;
import org.welrerix.ui.starred.StarredNameDaysActivity_GeneratedInjector;
import org.welrerix.widget.ui.WidgetConfigActivity_GeneratedInjector;

public abstract class WelrerixApplication_HiltComponents$ActivityC implements GeneratedComponent, MainActivity_GeneratedInjector, DayDetailsActivity_GeneratedInjector, NameDetailsActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, WidgetConfigActivity_GeneratedInjector, StarredNameDaysActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  interface Builder extends ActivityComponentBuilder {
    /**
     * The activity passed here is bound into the graph, so anything provided by this component can
     * request that Activity directly.
     */
    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
