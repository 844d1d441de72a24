/*
 * Declares one hook that injects dependencies into a given WidgetConfigActivity.
 */
package org.welrerix.widget.ui;

public interface WidgetConfigActivity_GeneratedInjector {
   void injectWidgetConfigActivity(WidgetConfigActivity activity);
}
