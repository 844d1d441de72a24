/*
 * Holds one name on a date with mutable primary, starred and gender values.
 */
package org.welrerix.data.model

data class NameInfoOnDate(
    val name: String,
    var isPrimary: Boolean,
    var isStarred: Boolean,
    var gender: Gender
)
