/*
 * Concrete widget provider with no members of its own; its behaviour comes from
 * Hilt_CompactWidgetProvider.
 */
package org.welrerix.receiver;

public final class CompactWidgetProvider extends Hilt_CompactWidgetProvider {
}
