/*
 * Entry point that injects dependencies into a LargeWidgetProvider instance.
 */
package org.welrerix.receiver;

public interface LargeWidgetProvider_GeneratedInjector {
  void injectLargeWidgetProvider(LargeWidgetProvider largeWidgetProvider);
}
