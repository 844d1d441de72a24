package org.welrerix.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant carries a fixed int code: MALE 1, FEMALE 2.
 */
public enum Gender {
    MALE(1),
    FEMALE(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    Gender(int code) {
        this.code = code;
    }
}
