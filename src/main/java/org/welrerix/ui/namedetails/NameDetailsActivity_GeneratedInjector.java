/*
 * Declares a single method that injects dependencies into a NameDetailsActivity instance.
 */
package org.welrerix.ui.namedetails;

public interface NameDetailsActivity_GeneratedInjector {
  void injectNameDetailsActivity(NameDetailsActivity nameDetailsActivity);
}
