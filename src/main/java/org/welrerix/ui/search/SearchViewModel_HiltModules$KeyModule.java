/*
 * Dagger module whose single static provider always returns true; it cannot be instantiated.
 */
package org.welrerix.ui.search;

import dagger.Provides;

public final class SearchViewModel_HiltModules$KeyModule {
  @Provides
  public static boolean provide() {
    return true;
  }

  private SearchViewModel_HiltModules$KeyModule() {
  }
}
