/*
 * Base for widget renderers, which draw one widget from its data and preferences.
 */
package org.welrerix.widget.render

import android.content.Context
import java.time.LocalDate
import org.welrerix.base.util.isLeapDay
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences

abstract class Renderer {
    abstract fun render(
        appWidgetId: Int,
        data: WidgetData,
        preferences: AppWidgetPreferences
    )

    fun Context.buildNamesText(date: LocalDate, names: List<String>): String {
        // A leap day shows a fixed resource string instead of any names.
        if (date.isLeapDay) return getString(R.string.leap_day)
        return names.joinToString()
    }
}
