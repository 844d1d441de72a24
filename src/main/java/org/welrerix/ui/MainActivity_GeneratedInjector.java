/*
 * Declares a single method that injects dependencies into a MainActivity instance.
 */
package org.welrerix.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
