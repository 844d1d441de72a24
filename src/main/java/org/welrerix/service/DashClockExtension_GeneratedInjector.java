/*
 * Entry point that injects dependencies into a DashClockExtension instance.
 */
package org.welrerix.service;

public interface DashClockExtension_GeneratedInjector {
  void injectDashClockExtension(DashClockExtension dashClockExtension);
}
