/*
 * Holds calendar screen state; jumpToDate defaults to the given today and may be null.
 */
package org.welrerix.ui

import java.time.LocalDate
import org.welrerix.data.model.CalendarItem

data class CalendarUiState(
    val today: LocalDate = LocalDate.now(),
    val calendarItems: List<CalendarItem> = emptyList(),
    val jumpToDate: LocalDate? = today,
)
