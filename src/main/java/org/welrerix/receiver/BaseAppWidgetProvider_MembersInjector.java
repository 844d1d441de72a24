/*
 * Fills a widget provider's two injected fields, the widget updater and the coroutine dispatchers,
 * by assigning them directly. Each method sets one field, and the provider needs both set before
 * it uses them.
 */
package org.welrerix.receiver;

import dagger.MembersInjector;

import org.welrerix.base.di.AppCoroutineDispatchers;
import org.welrerix.widget.WidgetUpdater;

public abstract class BaseAppWidgetProvider_MembersInjector implements MembersInjector<BaseAppWidgetProvider> {
  public static void injectWidgetUpdater(BaseAppWidgetProvider instance,
      WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }

  public static void injectCoroutineDispatchers(BaseAppWidgetProvider instance,
      AppCoroutineDispatchers coroutineDispatchers) {
    instance.coroutineDispatchers = coroutineDispatchers;
  }
}
