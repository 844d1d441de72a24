/*
 * Backs the configuration screen for one app widget. On creation it resolves the widget's type,
 * synchronously loads that type's stored preferences snapped to the offered choices, and eagerly
 * loads today's and tomorrow's primary name entries for a preview. Edits change only the in-memory
 * preferences until saveAppWidgetPreferences persists them, refreshes every widget and then marks
 * uiState.
 */
package org.welrerix.widget.ui

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.welrerix.base.di.AppCoroutineDispatchers
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.widget.WidgetUpdater
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.data.AppWidgetPreferencesRepository
import org.welrerix.widget.data.AppWidgetType
import org.welrerix.widget.render.WidgetData

class WidgetConfigViewModel @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    @Assisted val widgetId: Int,

    private val calendarRepository: CalendarRepository,
    private val appWidgetPreferencesRepository: AppWidgetPreferencesRepository,
    private val coroutineDispatchers: AppCoroutineDispatchers,
    private val widgetUpdater: WidgetUpdater,
) : ViewModel() {

    @AssistedFactory
    fun interface Factory {
        fun create(widgetId: Int): WidgetConfigViewModel
    }

    companion object {
        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast holds only
         * when WidgetConfigViewModel is requested.
         */
        fun provideFactory(factory: Factory, widgetId: Int): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    factory.create(widgetId) as T
            }
    }

    /**
     * Starts with false; saveAppWidgetPreferences sets the first field to true only after the
     * write and the widget refresh both return.
     */
    private val _uiState = MutableStateFlow(WidgetConfigUiState(false))
    val uiState: StateFlow<WidgetConfigUiState> = _uiState.asStateFlow()

    /**
     * Nullable when the id has no provider info, and widgetType is derived from whatever comes
     * back.
     */
    val widgetProviderInfo: AppWidgetProviderInfo? = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)
    val widgetType = AppWidgetType.fromProviderInfo(widgetProviderInfo)

    // Stored values are snapped to the closest options offered by the config UI.
    val widgetPreferences = appWidgetPreferencesRepository
        .getAppWidgetPreferences(widgetType)
        .run {
            // Blocks the constructing thread until the repository's first value arrives; later
            // emissions are never observed.
            val widgetPreferences = runBlocking { first() }
            MutableStateFlow(
                widgetPreferences.copy(
                    backgroundColor = findClosestColor(BackgroundColors, Color(widgetPreferences.backgroundColor)).toArgb(),
                    backgroundOpacity = requireNotNull(
                        BackgroundOpacities.minByOrNull { abs(it - widgetPreferences.backgroundOpacity) }
                    ),
                    textColor = findClosestColor(TextColors, Color(widgetPreferences.textColor)).toArgb()
                )
            )
        }

    /**
     * Captured once, so the preview keeps this date even if the screen stays open past midnight.
     */
    val today: LocalDate = LocalDate.now()
    /**
     * Emits once. It takes only the first result of each lookup for today and the following day
     * and keeps only primary entries.
     */
    val widgetData = flow {
        emit(
            WidgetData(
                today,
                calendarRepository
                    .fetchNameInfo(CalendarRepository.dayToId(today))
                    .first()
                    .filter { it.isPrimary },
                calendarRepository
                    .fetchNameInfo(CalendarRepository.dayToId(today.plusDays(1L)))
                    .first()
                    .filter { it.isPrimary },
            )
        )
    }
        .flowOn(coroutineDispatchers.database)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            WidgetData(today, emptyList(), emptyList())
        )

    /**
     * Changes only the in-memory copy; nothing is stored until saveAppWidgetPreferences runs.
     */
    fun updateAppWidgetPreferences(updater: (AppWidgetPreferences) -> AppWidgetPreferences) {
        widgetPreferences.value = updater(widgetPreferences.value)
    }

    fun saveAppWidgetPreferences() {
        // The write comes before updateAll, so refreshed widgets read the new preferences. If
        // either call throws, the uiState flag is never set.
        viewModelScope.launch {
            withContext(coroutineDispatchers.disk) {
                appWidgetPreferencesRepository.updateAppWidgetPreferences(context, widgetType, widgetPreferences.value)
                widgetUpdater.updateAll()
            }
            _uiState.update { it.copy(true) }
        }
    }
}
