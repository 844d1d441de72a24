/*
 * Sets a ChangeReceiver's notificationService field directly, overwriting any earlier value.
 */
package org.welrerix.receiver;

import dagger.MembersInjector;

import org.welrerix.NotificationService;

public abstract class ChangeReceiver_MembersInjector implements MembersInjector<ChangeReceiver> {
  public static void injectNotificationService(ChangeReceiver instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
