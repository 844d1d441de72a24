/*
 * Entry point that injects dependencies into a CompactWidgetProvider instance.
 */
package org.welrerix.receiver;

public interface CompactWidgetProvider_GeneratedInjector {
  void injectCompactWidgetProvider(CompactWidgetProvider compactWidgetProvider);
}
