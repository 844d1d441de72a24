/*
 * Screen state: starred name days grouped by date, and today's date.
 */
package org.welrerix.ui.starred

import java.time.LocalDate

data class StarredNameDaysUiState(
  val starredNameDaysByDate: Map<LocalDate, List<NameDay>>? = emptyMap(),
  val today: LocalDate = LocalDate.now(),
)
