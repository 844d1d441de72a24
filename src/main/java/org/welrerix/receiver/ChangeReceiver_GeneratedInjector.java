/*
 * Entry point that injects dependencies into a ChangeReceiver instance.
 */
package org.welrerix.receiver;

public interface ChangeReceiver_GeneratedInjector {
  void injectChangeReceiver(ChangeReceiver changeReceiver);
}
