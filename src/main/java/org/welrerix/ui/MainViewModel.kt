/*
 * Holds the calendar screen's state and keeps it on the current date. A receiver-backed flow emits
 * today's date at the start and again on each date change. For each date, the repository's items,
 * with starred secondary names moved first, are written into uiState together with that date. Jump
 * requests set jumpToDate, and the screen clears it once it has scrolled.
 */
package org.welrerix.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.welrerix.data.model.CalendarItem
import org.welrerix.data.repository.CalendarRepository

@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel @Inject constructor(
    private val calendarRepository: CalendarRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Publicly mutable; the screen only reads it and changes it through the two jump methods.
     */
    val uiState: MutableStateFlow<CalendarUiState> = MutableStateFlow(CalendarUiState())

    fun jumpToToday() {
        uiState.update { it.copy(jumpToDate = uiState.value.today) }
    }

    fun onJumpedToDay() {
        // A null jumpToDate marks the jump as handled.
        uiState.update { it.copy(jumpToDate = null) }
    }

    init {
        // flatMapMerge keeps collecting earlier days' item flows alongside the new day's flow, and
        // each emission carries the date it was loaded for.
        viewModelScope.launch {
            todayFlow(application)
                .flatMapMerge { today ->
                    getCalendarItems(today)
                        .combine(flowOf(today), ::Pair)
                }.collect { (calendarItems, date) ->
                    uiState.update { state ->
                        state.copy(today = date, calendarItems = calendarItems)
                    }
                }
        }
    }

    /**
     * sortedBy is stable and false sorts before true, so starred names keep their relative order,
     * and so do the others.
     */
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

/**
 * Today's date now, and again whenever the date changes.
 */
private fun todayFlow(context: Context): Flow<LocalDate> = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReceive cannot suspend, so the date is offered with trySend.
            trySend(LocalDate.now())
        }
    }
    ContextCompat.registerReceiver(
        context, receiver, IntentFilter(Intent.ACTION_DATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
    )
    // Emits before any broadcast arrives, so the screen has a date at once.
    send(LocalDate.now())
    // Unregisters when the collector is cancelled along with viewModelScope.
    awaitClose { context.unregisterReceiver(receiver) }
}
