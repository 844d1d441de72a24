/*
 * Entry point that injects dependencies into a NotificationReceiver instance.
 */
package org.welrerix.receiver;

public interface NotificationReceiver_GeneratedInjector {
  void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}
