/*
 * Two gender constants, each holding a fixed int code: 1 for MALE, 2 for FEMALE.
 */
package org.welrerix.data.model;

public enum Gender {
    MALE(1),
    FEMALE(2);

    private final int code;

    Gender(int code) {
        this.code = code;
    }
}
