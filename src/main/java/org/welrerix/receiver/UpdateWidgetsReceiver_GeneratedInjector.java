/*
 * Entry point that injects dependencies into an UpdateWidgetsReceiver instance.
 */
package org.welrerix.receiver;

public interface UpdateWidgetsReceiver_GeneratedInjector {
  void injectUpdateWidgetsReceiver(UpdateWidgetsReceiver updateWidgetsReceiver);
}
