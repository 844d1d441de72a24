/*
 * Converts a stored integer gender code into the Gender enum.
 */
package org.welrerix.data.dao;

import org.welrerix.data.entity.NameInfo;
import org.welrerix.data.model.Gender;

public final class Converters {
    public static final Converters INSTANCE = new Converters();

    private Converters() {
    }

    /**
     * Only a value equal to NameInfo's MALE constant gives MALE; any other int, including an
     * unknown code, gives FEMALE.
     */
    public static final Gender toGender(int value) {
        if (value == NameInfo.Companion.getMALE()) {
            return Gender.MALE;
        } else {
            return Gender.FEMALE;
        }
    }
}
