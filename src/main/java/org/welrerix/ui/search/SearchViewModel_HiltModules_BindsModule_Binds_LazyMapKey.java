/*
 * Holds the fully qualified SearchViewModel class name as a static string key.
 */
package org.welrerix.ui.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.welrerix.ui.search.SearchViewModel";
}
