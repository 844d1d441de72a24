/*
 * Four theme options, declared in the order LIGHT, DARK, BATTERY_SAVER_ONLY, SYSTEM, so their
 * ordinals run 0 to 3.
 */
package org.welrerix.preference;

public enum Theme {
    LIGHT,
    DARK,
    BATTERY_SAVER_ONLY,
    SYSTEM;
}
