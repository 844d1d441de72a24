/*
 * Supplies the details screen's data and star action for one name. state merges the name info with
 * that name's classified name days for the current year. setStarred writes the flag and then
 * refreshes the alarm. provideFactory passes the name in at construction.
 */
package org.welrerix.ui.namedetails

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import java.time.LocalDate
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.welrerix.NotificationService
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.data.repository.NameInfoRepository

class NameDetailsViewModel (
    val name: String,
    private val nameInfoRepository: NameInfoRepository,
    private val calendarRepository: CalendarRepository,
    private val notificationService: NotificationService,
    application: Application
) : AndroidViewModel(application) {

    /**
     * today is captured once at construction, so the year used below stays fixed for the lifetime
     * of this instance.
     */
    private val today = LocalDate.now()

    /**
     * This is a cold flow: it emits nothing until both sources have emitted, then a new state
     * whenever either one does.
     */
    val state = nameInfoRepository.getNameInfo(name)
        .combine(nameInfoRepository.getClassifiedNameDays(name, today.year)) { nameInfo, nameDays ->
            NameDetailsState(nameInfo, nameDays)
        }

    fun setStarred(date: LocalDate, isStarred: Boolean) {
        // Both calls run in order inside one coroutine, so updateAlarm starts only after
        // setStarred returns.
        viewModelScope.launch {
            calendarRepository.setStarred(date, name, isStarred)
            notificationService.updateAlarm()
        }
    }

    companion object {
        fun provideFactory(
            assistedFactory: NameDetailsViewModelFactory,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
            name: String
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // key, modelClass and handle are ignored, and this always builds a
                    // NameDetailsViewModel for the given name.
                    return assistedFactory.create(name) as T
                }
            }
        }
    }
}
