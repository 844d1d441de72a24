/*
 * Declares a single method that injects dependencies into a DayDetailsActivity instance.
 */
package org.welrerix.ui;

public interface DayDetailsActivity_GeneratedInjector {
  void injectDayDetailsActivity(DayDetailsActivity dayDetailsActivity);
}
