/*
 * Dagger module whose single static provider always returns true; its private constructor prevents
 * instantiation.
 */
package org.welrerix.ui.starred;

import dagger.Provides;

public final class StarredNameDaysViewModel_HiltModules$KeyModule {
  @Provides
  public static boolean provide() {
    return true;
  }

  private StarredNameDaysViewModel_HiltModules$KeyModule() {
  }
}
