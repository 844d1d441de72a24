/*
 * Holds the fully qualified StarredNameDaysViewModel class name as a static string key.
 */
package org.welrerix.ui.starred;

public final class StarredNameDaysViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.welrerix.ui.starred.StarredNameDaysViewModel";
}
