/*
 * Supplies static Dagger helpers that assign Preferences, NotificationService and
 * SharedPreferences objects to the matching SettingsFragment fields, one field per helper, with no
 * required call order.
 */
package org.welrerix.ui.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Named;

import org.welrerix.NotificationService;
import org.welrerix.preference.Preferences;

public abstract class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  public static void injectPrefs(SettingsFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectNotificationService(SettingsFragment instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  /**
   * The qualifier ties this field to the SharedPreferences binding named app rather than to any
   * other binding.
   */
  @Named("app")
  public static void injectSharedPrefs(SettingsFragment instance,
      SharedPreferences sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
