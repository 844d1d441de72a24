/*
 * Concrete widget provider with no members of its own; its behaviour comes from
 * Hilt_LargeWidgetProvider.
 */
package org.welrerix.receiver;

public final class LargeWidgetProvider extends Hilt_LargeWidgetProvider {
}
