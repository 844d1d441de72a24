/*
 * An immutable holder of one calendar row's id, optional name, gender and two flags, compared by
 * value. equals, hashCode and toString all cover the same five fields, so adding a field means
 * updating all three.
 */
package org.welrerix.data.entity

import org.welrerix.data.model.Gender

class CalendarItemBase(
    val id: Int,
    val name: String?,
    val gender: Gender,
    val isPrimary: Boolean,
    val isStarred: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarItemBase) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (gender != other.gender) return false
        if (isPrimary != other.isPrimary) return false
        if (isStarred != other.isStarred) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()

        // A null name adds 0 to the hash instead of throwing.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + isPrimary.hashCode()
        result = 31 * result + isStarred.hashCode()

        return result
    }

    override fun toString(): String {
        return "CalendarItemBase(id=$id, name=$name, gender=$gender, isPrimary=$isPrimary, isStarred=$isStarred)"
    }
}
