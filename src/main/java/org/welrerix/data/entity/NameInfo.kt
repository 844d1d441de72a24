/*
 * Maps the name_info table to a class Room can read and write, giving explicit column names where
 * the property name differs from the snake_case column. Equality and hashing cover all ten
 * columns, including the private id and unaccentedName, so two instances loaded from the same row
 * compare equal. NameInfoDao_Impl builds it by passing all ten values positionally, so the
 * parameter order here must stay in line with that call.
 */
package org.welrerix.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.welrerix.data.model.Gender

/**
 * Emulates the SQL table.
 */
@Entity(
    tableName = "name_info"
)
class NameInfo(
    @PrimaryKey @ColumnInfo private val id: Long = 0,
    @ColumnInfo val name: String? = null,
    @ColumnInfo(name = "unaccented_name") private val unaccentedName: String? = null,
    @ColumnInfo val commonness: Int = 0,
    @ColumnInfo val gender: Gender? = null,
    @ColumnInfo val origin: String? = null,
    @ColumnInfo val nicknames: String? = null,
    @ColumnInfo(name = "related_names") val relatedNames: String? = null,
    @ColumnInfo(name = "opposite_names") val oppositeNames: String? = null,
    @ColumnInfo(name = "foreign_names") val foreignNames: String? = null
) {
    /**
     * The no-argument constructor sets id to 1, not the primary constructor's default of 0, and
     * leaves every other column at its default.
     */
    constructor() : this(1L)

    /**
     * These are plain Int constants, separate from the Gender type that the gender column uses,
     * and only MALE is visible outside the class.
     */
    companion object {
        val MALE = 1
        private val FEMALE = 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (unaccentedName != other.unaccentedName) return false
        if (commonness != other.commonness) return false
        if (gender != other.gender) return false
        if (origin != other.origin) return false
        if (nicknames != other.nicknames) return false
        if (relatedNames != other.relatedNames) return false
        if (oppositeNames != other.oppositeNames) return false
        if (foreignNames != other.foreignNames) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as CalendarItemBase, with each nullable column adding 0
     * when it is null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()

        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (unaccentedName?.hashCode() ?: 0)
        result = 31 * result + commonness.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (nicknames?.hashCode() ?: 0)
        result = 31 * result + (relatedNames?.hashCode() ?: 0)
        result = 31 * result + (oppositeNames?.hashCode() ?: 0)
        result = 31 * result + (foreignNames?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "NameInfo(id=$id, name=$name, unaccentedName=$unaccentedName, commonness=$commonness, gender=$gender, origin=$origin, nicknames=$nicknames, relatedNames=$relatedNames, oppositeNames=$oppositeNames, foreignNames=$foreignNames)"
    }
}
