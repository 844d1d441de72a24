/*
 * Persists widget appearance settings in one of two Preferences DataStores, chosen by widget type,
 * and exposes them as a Flow of AppWidgetPreferences. Reading maps raw int entries to typed values
 * and fills each missing key with a default. It turns read IOExceptions into empty Preferences, so
 * the flow still emits defaults instead of failing. Writing stores every field as an int in one
 * edit transaction. Enums travel as their code or value ints, so fromCode and fromValue on the
 * read side must accept what the write side stores.
 */
package org.welrerix.widget.data

import android.content.Context
import android.graphics.Color
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.welrerix.widget.ui.background.WidgetTheme
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize
import timber.log.Timber

// Each store takes over the SharedPreferences file of the same name.
val Context.smallWidgetDataStore by preferencesDataStore(
    name = "small_widget",
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "small_widget")) }
)

/**
 * Backs every widget type except COMPACT, as selected in getDataStore.
 */
val Context.largeWidgetDataStore by preferencesDataStore(
    name = "large_widget",
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "large_widget")) }
)

/**
 * Stores the configuration preferences of a widget type profile in a data store
 * @param context the context used to access the data stores
 */
class AppWidgetPreferencesRepository @Inject constructor(private val context: Context) {

    // Emits a new AppWidgetPreferences each time the chosen store changes. The injected context
    // selects the store here.
    fun getAppWidgetPreferences(appWidgetType: AppWidgetType): Flow<AppWidgetPreferences> =
        getDataStore(context, appWidgetType).data
            .catch {
                // Only I/O failures are swallowed and replaced by defaults. Any other exception,
                // cancellation included, is rethrown to the collector.
                if (it is IOException) {
                    Timber.e(it, "Error reading preferences")
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }.map { preferences ->
                val backgroundColor = preferences[PreferencesKeys.BACKGROUND_COLOR] ?: 0xFF3F51B5.toInt()
                val backgroundOpacity = preferences[PreferencesKeys.BACKGROUND_OPACITY] ?: 255
                // The stored code is resolved with fromCode, and that result is passed through
                // findAvailableTheme before it becomes the emitted theme.
                val theme = WidgetTheme.findAvailableTheme(
                    WidgetTheme.fromCode(preferences[PreferencesKeys.BACKGROUND_TYPE] ?: WidgetTheme.SOLID.code)
                )

                val textColor = preferences[PreferencesKeys.TEXT_COLOR] ?: Color.WHITE
                // A missing shadow type defaults to NONE here, not to the CENTERED default of the
                // AppWidgetPreferences constructor.
                val textShadowType = TextShadowType.fromValue(
                    preferences[PreferencesKeys.TEXT_SHADOW_TYPE] ?: TextShadowType.NONE.value
                )
                val textSize = TextSize.fromValue(
                    preferences[PreferencesKeys.TEXT_SIZE] ?: TextSize.NORMAL.value
                )

                AppWidgetPreferences(
                    backgroundColor,
                    backgroundOpacity,
                    theme,
                    textColor,
                    textShadowType,
                    textSize,
                )
            }

    // Picks the store from the context argument rather than the injected one. The edit block runs
    // atomically and suspends until the change is persisted.
    suspend fun updateAppWidgetPreferences(
        context: Context,
        type: AppWidgetType,
        preferences: AppWidgetPreferences,
    ) {
        getDataStore(context, type).edit { dataStore ->
            dataStore[PreferencesKeys.BACKGROUND_COLOR] = preferences.backgroundColor
            dataStore[PreferencesKeys.BACKGROUND_OPACITY] = preferences.backgroundOpacity
            // Enum fields are saved as their int code or value, under the same keys that
            // getAppWidgetPreferences reads back.
            dataStore[PreferencesKeys.BACKGROUND_TYPE] = preferences.theme.code
            dataStore[PreferencesKeys.TEXT_COLOR] = preferences.textColor
            dataStore[PreferencesKeys.TEXT_SHADOW_TYPE] = preferences.textShadowType.value
            dataStore[PreferencesKeys.TEXT_SIZE] = preferences.textSize.value
        }
    }

    private fun getDataStore(
        context: Context,
        type: AppWidgetType,
    ): DataStore<Preferences> = when (type) {
        // Every non-COMPACT type shares the large store, so such widgets all see the same
        // settings.
        AppWidgetType.COMPACT -> context.smallWidgetDataStore
        else -> context.largeWidgetDataStore
    }

    // These key strings are the persisted identifiers. Changing one leaves data already saved
    // under the old name unread, and that field falls back to its default.
    private object PreferencesKeys {
        val BACKGROUND_COLOR = intPreferencesKey("welrerix.widget_background_color")
        val BACKGROUND_OPACITY = intPreferencesKey("welrerix.widget_background_opacity")
        val BACKGROUND_TYPE = intPreferencesKey("welrerix.widget_background_theme")
        val TEXT_COLOR = intPreferencesKey("nevnap.widget_text_color")
        val TEXT_SHADOW_TYPE = intPreferencesKey("welrerix.widget_text_shadow_type")
        val TEXT_SIZE = intPreferencesKey("welrerix.widget_text_size")
    }
}
