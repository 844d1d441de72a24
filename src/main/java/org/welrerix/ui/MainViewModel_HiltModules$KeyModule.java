/*
 * Dagger module whose single static provider always returns true; it cannot be instantiated.
 */
package org.welrerix.ui;

import dagger.Provides;

public final class MainViewModel_HiltModules$KeyModule {
  @Provides
  public static boolean provide() {
    return true;
  }

  private MainViewModel_HiltModules$KeyModule() {
  }
}
