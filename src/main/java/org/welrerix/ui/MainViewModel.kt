package org.welrerix.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.welrerix.data.model.CalendarItem
import org.welrerix.data.repository.CalendarRepository

@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel @Inject constructor(
    private val calendarRepository: CalendarRepository,
    application: Application,
) : AndroidViewModel(application) {

    val uiState: MutableStateFlow<CalendarUiState> = MutableStateFlow(CalendarUiState())

    fun jumpToToday() {
        uiState.update { it.copy(today = uiState.value.today) }
    }

    fun onJumpedToDay() {
        // A null today marks the jump as handled.
        uiState.update { it.copy(today = null) }
    }

    init {
        viewModelScope.launch {
            todayFlow(application)
                .flatMapMerge { today ->
                    getCalendarItems(today)
                        .combine(flowOf(today), ::Pair)
                }.collect { (changeSet, date) ->
                    uiState.update { state ->
                        state.copy(date = date, items = changeSet)
                    }
                }
        }
    }

    private fun getCalendarItems(date: LocalDate): Flow<List<CalendarItem>> =
        calendarRepository.getCalendarItems(date)
            .map { calendarItems ->
                calendarItems.map { calendarItem ->
                    // Starred names come first
                    calendarItem.copy(
                        secondaryNames = calendarItem.secondaryNames
                            .sortedBy { !it.isStarred }
                    )
                }
            }
}
