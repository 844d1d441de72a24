/*
 * Pairs a name with its gender and starred flag.
 */
package org.welrerix.data.model

data class NameItem(
    val name: String,
    private val gender: Gender,
    val isStarred: Boolean,
)
