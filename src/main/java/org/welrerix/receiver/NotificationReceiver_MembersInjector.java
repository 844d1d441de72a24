/*
 * Fills a NotificationReceiver's two injected fields, the notification service and the
 * Preferences, by direct assignment. Each method sets one field independently, and a later call
 * replaces the earlier value.
 */
package org.welrerix.receiver;

import dagger.MembersInjector;

import org.welrerix.NotificationService;
import org.welrerix.preference.Preferences;

public abstract class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  public static void injectNotificationService(NotificationReceiver instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectPrefs(NotificationReceiver instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
