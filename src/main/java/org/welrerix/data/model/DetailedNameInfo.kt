/*
 * Describes one name with its gender, origin, commonness, nicknames, and related, opposite and
 * foreign names.
 */
package org.welrerix.data.model

data class DetailedNameInfo(
    private val name: String,
    val gender: Gender,
    val origin: String,
    val commonness: Int,
    val nicknames: String,
    val relatedNames: String,
    val oppositeNames: String,
    val foreignNames: String,
)
