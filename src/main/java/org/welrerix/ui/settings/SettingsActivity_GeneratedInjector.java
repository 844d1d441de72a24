/*
 * Declares a single method that injects dependencies into a SettingsActivity instance.
 */
package org.welrerix.ui.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
