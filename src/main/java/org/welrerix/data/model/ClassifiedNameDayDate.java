/*
 * Value object pairing a calendar id with two flags, primary and starred, as a list element of the
 * name DAO's classification stream. Equality and hashing use all three fields, so two instances
 * with the same values count as the same entry in sets and maps.
 */
package org.welrerix.data.model;

public final class ClassifiedNameDayDate {
    private int calendarId;

    private boolean isPrimary;

    private boolean isStarred;

    public ClassifiedNameDayDate(int calendarId, boolean isPrimary, boolean isStarred) {
        this.calendarId = calendarId;
        this.isPrimary = isPrimary;
        this.isStarred = isStarred;
    }

    public final int getCalendarId() {
        return this.calendarId;
    }

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    public final boolean isStarred() {
        return this.isStarred;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassifiedNameDayDate)) {
            return false;
        }
        // The cast is safe here because the instanceof check above has already returned false for
        // any other type.
        ClassifiedNameDayDate date = (ClassifiedNameDayDate) other;
        if (this.calendarId != date.calendarId) {
            return false;
        }
        if (this.isPrimary != date.isPrimary) {
            return false;
        }
        // Objects are equal only when the id and both flags all match.
        return this.isStarred == date.isStarred;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier fold over the three fields. For example, id 3 with isPrimary
        // true (1231) and isStarred false (1237) gives (3*31+1231)*31+1237 = 42281.
        return (Integer.hashCode(this.calendarId) * 31 + Boolean.hashCode(this.isPrimary)) * 31
                + Boolean.hashCode(this.isStarred);
    }

    @Override
    public String toString() {
        return "ClassifiedNameDayDate(calendarId=" + this.calendarId + ", isPrimary=" + this.isPrimary
                + ", isStarred=" + this.isStarred + ")";
    }
}
