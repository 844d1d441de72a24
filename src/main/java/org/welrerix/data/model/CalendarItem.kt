/*
 * Holds one calendar day's date, its today flag, and its primary and secondary names.
 */
package org.welrerix.data.model

import java.time.LocalDate

data class CalendarItem(
    val id: Int,
    val date: LocalDate,
    val isToday: Boolean,
    val primaryNames: List<NameItem>,
    val secondaryNames: List<NameItem>,
)
