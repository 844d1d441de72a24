/*
 * Checks the home-screen widgets end to end under Robolectric: widgets are registered with the
 * shadow AppWidgetManager, redrawn by sending update broadcasts to their providers, and read back
 * from the views Robolectric applied. Because the drawing finishes on another thread, every read
 * waits through the polling helper, which also drains the main looper. The expected names come
 * from the same CalendarRepository the widgets read, so the assertions follow the bundled data.
 * One test drives the large renderer directly and one checks how unknown stored preference codes
 * are read back.
 */
package org.welrerix.widget

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.model.Gender
import org.welrerix.data.model.NameInfoOnDate
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.receiver.CompactWidgetProvider
import org.welrerix.receiver.LargeWidgetProvider
import org.welrerix.receiver.UpdateWidgetsReceiver
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.data.AppWidgetPreferencesRepository
import org.welrerix.widget.data.AppWidgetType
import org.welrerix.widget.data.smallWidgetDataStore
import org.welrerix.widget.render.LargeWidgetRenderer
import org.welrerix.widget.render.RemoteViewBuilder
import org.welrerix.widget.render.WidgetData
import org.welrerix.widget.ui.background.WidgetTheme
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize

@RunWith(AndroidJUnit4::class)
class AppWidgetsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Shadow of the real manager, so widgets placed here are the ones the providers look up and
     * redraw.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val today = LocalDate.now()

    /**
     * Binds the id to an AppWidgetProviderInfo naming the given provider, which is how a provider
     * finds the widgets it owns.
     */
    private fun place(id: Int, provider: Class<*>) =
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(context, provider) })

    /**
     * Stays null until views have been applied to that widget, which is what the waits below poll
     * for.
     */
    private fun text(widgetId: Int, viewId: Int) =
        widgets.getViewFor(widgetId)?.findViewById<TextView>(viewId)?.text?.toString()

    /**
     * Takes the first emission of the repository flow for the date, keeps only primary entries and
     * joins their names with the default ", " separator, the same string the widgets are expected
     * to show.
     */
    private fun primaryNames(date: LocalDate) = runBlocking {
        CalendarRepository(WelrerixDatabaseModule.provideDatabase(context).calendarDao()).fetchNameInfo(date).first()
    }.filter { it.isPrimary }.joinToString { it.name }

    /**
     * The explicit class restricts the update to one provider, and the extra limits it to the
     * single given id.
     */
    private fun update(id: Int, provider: Class<*>) = context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setClass(context, provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

    /** The widgets are drawn off the main thread, under the broadcast's pending result. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten-second limit, after which check throws "timed out" instead of hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Idling the main looper runs work posted from the drawing thread, without which the
            // views would never be applied.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun placedWidgetsShowTodaysPrimaryNamesAfterAnUpdate() {
        // One provider at a time: each redraws every placed widget on its own thread, and
        // Robolectric applies the views on the calling thread, which two threads at once break.
        // The large one is placed after the first update is drawn, so that update leaves it alone.
        place(1, CompactWidgetProvider::class.java)
        update(1, CompactWidgetProvider::class.java)
        waitFor { text(1, R.id.widget_names) != null }
        place(2, LargeWidgetProvider::class.java)
        update(2, LargeWidgetProvider::class.java)
        waitFor { text(2, R.id.today_names) != null }

        // The compact widget and the large widget's today slot show the same names, and the large
        // widget also shows tomorrow's names and the day number.
        assertEquals(primaryNames(today), text(1, R.id.widget_names))
        assertEquals(primaryNames(today), text(2, R.id.today_names))
        assertEquals(primaryNames(today.plusDays(1)), text(2, R.id.tomorrow_names))
        assertEquals(today.dayOfMonth.toString(), text(2, R.id.day_of_month))
    }

    @Test
    fun midnightRefreshRedrawsTheWidgetsAndBooksTheNextMidnight() {
        place(3, CompactWidgetProvider::class.java)

        // Explicit broadcast to the midnight receiver, with no widget id, so the already placed
        // compact widget must be found and redrawn by the receiver itself.
        context.sendBroadcast(Intent(context, UpdateWidgetsReceiver::class.java))

        waitFor { text(3, R.id.widget_names) != null }
        assertEquals(primaryNames(today), text(3, R.id.widget_names))
        // Start of the following day in the system zone, as epoch milliseconds, which is when the
        // next scheduled alarm must fire.
        val midnight = today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(midnight, shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()?.triggerAtTime)
    }

    @Test
    fun theLeapDayShowsTheLeapDayTextInsteadOfNames() {
        // The same single entry is used for both days, so only the leap-day rule can change the
        // tomorrow slot.
        val names = listOf(NameInfoOnDate("Mátyás", true, false, Gender.MALE))
        val views = RemoteViewBuilder(context)
        // Renders into a RemoteViewBuilder with interactive off, and the test then inflates the
        // built root itself instead of going through AppWidgetManager.
        LargeWidgetRenderer(context, views, interactive = false)
            .render(0, WidgetData(LocalDate.of(2024, 2, 23), names, names), AppWidgetPreferences())

        val view = checkNotNull(views.root).apply(context, null)
        assertEquals("Mátyás", view.requireViewById<TextView>(R.id.today_names).text.toString())
        // For 23 February 2024, the tomorrow slot is expected to hold the leap_day string instead
        // of the given names.
        assertEquals(context.getString(R.string.leap_day), view.requireViewById<TextView>(R.id.tomorrow_names).text.toString())
    }

    @Test
    fun storedCodesThatNoOptionHasFallBack() = runBlocking {
        // Writes raw codes under the stored keys: opacity 100 is a valid value, while theme 5,
        // shadow 7 and size 7 match no option.
        context.smallWidgetDataStore.edit {
            it[intPreferencesKey("welrerix.widget_background_opacity")] = 100
            it[intPreferencesKey("welrerix.widget_background_theme")] = 5
            it[intPreferencesKey("welrerix.widget_text_shadow_type")] = 7
            it[intPreferencesKey("welrerix.widget_text_size")] = 7
        }

        // Opacity 100 survives, while the three unknown codes read back as SOLID, NONE and NORMAL.
        assertEquals(
            AppWidgetPreferences(0xFF3F51B5.toInt(), 100, WidgetTheme.SOLID, Color.WHITE, TextShadowType.NONE, TextSize.NORMAL),
            AppWidgetPreferencesRepository(context).getAppWidgetPreferences(AppWidgetType.COMPACT).first()
        )
    }
}
