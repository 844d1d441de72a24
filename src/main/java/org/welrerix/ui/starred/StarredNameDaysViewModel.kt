/*
 * Turns the repository's stream of starred calendar items into name days grouped by date and
 * publishes them in uiState. Unstarring writes to the repository and then refreshes the alarm.
 */
package org.welrerix.ui.starred

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.welrerix.NotificationService
import org.welrerix.data.repository.CalendarRepository

@HiltViewModel
class StarredNameDaysViewModel @Inject constructor(
  private val calendarRepository: CalendarRepository,
  private val notificationService: NotificationService,
) : ViewModel() {

  val uiState = MutableStateFlow(StarredNameDaysUiState())

  init {
    viewModelScope.launch {
      calendarRepository.getStarredCalendarItemsStream().collect { starredItems ->
        val starredNameDays = starredItems.map { item ->
          val date = CalendarRepository.idToLocalDate(item.id, uiState.value.today.year)
          NameDay(date = date, name = item.name!!, gender = item.gender, isPrimary = item.isPrimary)
        }
        // groupBy keeps dates in first-appearance order and keeps stream order within each date.
        // For example, [Anna 3 Mar, Ivo 5 Mar, Ada 3 Mar] gives 3 Mar -> [Anna, Ada], 5 Mar ->
        // [Ivo].
        val starredNameDaysByDate = starredNameDays.groupBy { nameDay -> nameDay.date }
        uiState.update {
          it.copy(starredNameDaysByDate = starredNameDaysByDate)
        }
      }
    }
  }

  fun unstar(date: LocalDate, name: String) {
    viewModelScope.launch {
      calendarRepository.setStarred(date, name, false)
      // Runs only after the write above completes, in the same coroutine.
      notificationService.updateAlarm()
    }
  }
}
