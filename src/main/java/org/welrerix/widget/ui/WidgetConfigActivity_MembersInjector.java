/*
 * Provides a static helper that stores a view-model factory in a WidgetConfigActivity's field, for
 * Dagger members injection of that activity.
 */
package org.welrerix.widget.ui;

import dagger.MembersInjector;

public abstract class WidgetConfigActivity_MembersInjector implements MembersInjector<WidgetConfigActivity> {
   public static void injectViewModelFactory(WidgetConfigActivity activity, WidgetConfigViewModel.Factory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
