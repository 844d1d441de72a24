/*
 * Backs DayDetailsActivity for one date supplied at creation through Dagger assisted injection.
 * The activity passes its injected Factory to provideFactory, and ViewModelProvider uses the
 * result to build the instance. nameInfo is the repository flow that the screen collects.
 */
package org.welrerix.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.welrerix.NotificationService
import org.welrerix.data.repository.CalendarRepository

class DayDetailsViewModel @AssistedInject constructor(
    private val calendarRepository: CalendarRepository,
    private val notificationService: NotificationService,
    @Assisted val date: LocalDate,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(date: LocalDate): DayDetailsViewModel
    }

    companion object {
        fun provideFactory(
            factory: Factory,
            date: LocalDate,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = factory.create(date) as T
            }
        }
    }

    val nameInfo = calendarRepository.fetchNameInfo(CalendarRepository.dayToId(date))

    fun setStarred(name: String, isStarred: Boolean) {
        // The two calls run in order in one coroutine, so the alarm is updated only after the
        // starred change is written. The coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            calendarRepository.setStarred(date, name, isStarred)
            notificationService.updateAlarm()
        }
    }
}
