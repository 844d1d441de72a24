/*
 * Holds the fully qualified MainViewModel class name as a static string key.
 */
package org.welrerix.ui;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.welrerix.ui.MainViewModel";
}
