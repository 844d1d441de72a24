package org.welrerix.preference;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * $ENTRIES lists the constants in declaration order, from LIGHT through SYSTEM.
 */
public enum Theme {
    LIGHT,
    DARK,
    BATTERY_SAVER_ONLY,
    SYSTEM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
