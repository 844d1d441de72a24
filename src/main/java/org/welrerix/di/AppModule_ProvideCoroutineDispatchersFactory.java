/*
 * Provides the app's coroutine dispatchers from AppModule and throws if the module returns null.
 */
package org.welrerix.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.welrerix.base.di.AppCoroutineDispatchers;

public final class AppModule_ProvideCoroutineDispatchersFactory implements Provider<AppCoroutineDispatchers> {
  /**
   * Delegates to the static method, so injection and direct callers go through the same null
   * check.
   */
  @Override
  public AppCoroutineDispatchers get() {
    return provideCoroutineDispatchers();
  }

  public static AppCoroutineDispatchers provideCoroutineDispatchers() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineDispatchers());
  }
}
