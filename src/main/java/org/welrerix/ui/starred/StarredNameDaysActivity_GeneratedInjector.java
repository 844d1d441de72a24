/*
 * Declares a single method that injects dependencies into a StarredNameDaysActivity instance.
 */
package org.welrerix.ui.starred;

public interface StarredNameDaysActivity_GeneratedInjector {
  void injectStarredNameDaysActivity(StarredNameDaysActivity starredNameDaysActivity);
}
