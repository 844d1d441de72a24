/*
 * Declares a single method that injects dependencies into a SettingsFragment instance.
 */
package org.welrerix.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
