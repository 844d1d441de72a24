/*
 * Enumerates two database files by file name; each constant keeps its name for getDbName, and
 * getEntries returns the constants as a Kotlin EnumEntries list.
 */
package org.welrerix.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegacyDatabases {
    CALENDAR("calendar.db"),
    NAME_INFO("name_info.db");

    /**
     * Built once from values(), so it lists CALENDAR then NAME_INFO in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String dbName;

    LegacyDatabases(String dbName) {
        this.dbName = dbName;
    }

    public final String getDbName() {
        return this.dbName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
