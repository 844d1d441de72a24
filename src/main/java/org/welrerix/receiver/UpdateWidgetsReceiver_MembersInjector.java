/*
 * Fills an UpdateWidgetsReceiver's widget updater and coroutine dispatchers by direct field
 * assignment. The two methods are independent, and the receiver needs both fields set before it
 * uses them.
 */
package org.welrerix.receiver;

import dagger.MembersInjector;

import org.welrerix.base.di.AppCoroutineDispatchers;
import org.welrerix.widget.WidgetUpdater;

public abstract class UpdateWidgetsReceiver_MembersInjector implements MembersInjector<UpdateWidgetsReceiver> {
  public static void injectWidgetUpdater(UpdateWidgetsReceiver instance,
      WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }

  public static void injectCoroutineDispatchers(UpdateWidgetsReceiver instance,
      AppCoroutineDispatchers coroutineDispatchers) {
    instance.coroutineDispatchers = coroutineDispatchers;
  }
}
