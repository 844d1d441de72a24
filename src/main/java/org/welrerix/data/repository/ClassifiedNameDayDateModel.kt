/*
 * Holds one name-day date with its primary and starred flags.
 */
package org.welrerix.data.repository

import java.time.LocalDate

data class ClassifiedNameDayDateModel(
    val date: LocalDate,
    val isPrimary: Boolean,
    val isStarred: Boolean
)
