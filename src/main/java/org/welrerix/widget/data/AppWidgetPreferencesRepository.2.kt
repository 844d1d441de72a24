package org.welrerix.widget.data

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore

// Each store takes over the SharedPreferences file of the same name.
val Context.smallWidgetDataStore by preferencesDataStore(
    name = "small_widget",
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "small_widget")) }
)

/**
 * Kept apart from the small store, so each widget size reads and writes its own preferences file.
 */
val Context.largeWidgetDataStore by preferencesDataStore(
    name = "large_widget",
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "large_widget")) }
)
