/*
 * Fills the large widget's date block and its lists of today's and tomorrow's names through the
 * shared view builder. getResourceId picks the content layout from text color and shadow
 * preference, and render sets color, text and size on the views that layout provides. The two
 * top-level functions map the size preference to sp for the two name lists.
 */
package org.welrerix.widget.render

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.ui.isBrightColor
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize

class LargeWidgetContentRenderer(
    private val context: Context,
    private val views: ViewBuilder
) : Renderer() {

    /**
     * Shadow layouts are used only when isBrightColor is true for the text color; otherwise the
     * no-shadow layout is used whatever shadow type is chosen.
     */
    fun getResourceId(prefs: AppWidgetPreferences): Int {
        return if (prefs.textColor.isBrightColor()) {
            if (prefs.textShadowType == TextShadowType.CENTERED) {
                R.layout.widget_large_text_shadow_centered
            } else if (prefs.textShadowType == TextShadowType.BELOW) {
                R.layout.widget_large_text_shadow_below
            } else {
                R.layout.widget_large_no_shadow
            }
        } else {
            R.layout.widget_large_no_shadow
        }
    }

    override fun render(appWidgetId: Int, data: WidgetData, prefs: AppWidgetPreferences) {
        // All text views and the arrow tint follow the single text color preference.
        views.setTextViewColor(R.id.month, prefs.textColor)
        views.setTextViewColor(R.id.day_of_month, prefs.textColor)
        views.setTextViewColor(R.id.period, prefs.textColor)
        views.setTextViewColor(R.id.weekday, prefs.textColor)
        views.setTextViewColor(R.id.today_names, prefs.textColor)
        views.setTextViewColor(R.id.tomorrow_names, prefs.textColor)

        val today = data.today
        // MMM formats with the default locale, then the result is upper-cased with ROOT, so casing
        // rules don't vary by device locale; a March date gives MAR in English.
        views.setTextViewText(R.id.month, DateTimeFormatter.ofPattern("MMM").format(today).uppercase(Locale.ROOT))
        // Pattern d has no leading zero, so the 5th shows as 5, not 05.
        views.setTextViewText(R.id.day_of_month, DateTimeFormatter.ofPattern("d").format(today))
        // NARROW yields the shortest weekday form, for example M for Monday in English.
        views.setTextViewText(
            R.id.weekday,
            today.dayOfWeek
                .getDisplayName(TextStyle.NARROW, Locale.getDefault())!!
                .uppercase(Locale.ROOT)
        )
        views.setTextViewText(
            R.id.today_names,
            context.buildNamesText(data.today, data.todayNames.map { it.name })
        )
        views.setTextViewTextSize(
            R.id.today_names,
            TypedValue.COMPLEX_UNIT_SP,
            getTextSizeSpForTodayNames(prefs.textSize)
        )
        // Tomorrow's label is today plus one day, so it rolls over month and year ends, e.g. Dec
        // 31 to Jan 1.
        views.setTextViewText(
            R.id.tomorrow_names,
            context.buildNamesText(data.today.plusDays(1), data.tomorrowNames.map { it.name })
        )
        // Tomorrow's names use the side scale, two sp below today's names at every size.
        views.setTextViewTextSize(
            R.id.tomorrow_names,
            TypedValue.COMPLEX_UNIT_SP,
            getTextSizeSpForSideNames(prefs.textSize)
        )
        // The arrow is tinted with the text color through MULTIPLY so it matches the surrounding
        // text.
        views.setDrawableParameters(
            R.id.tomorrow_arrow,
            R.drawable.widget_tomorrow_arrow,
            prefs.textColor,
            PorterDuff.Mode.MULTIPLY
        )
    }
}

/**
 * Today's names are the largest: SMALL 14, NORMAL 16, LARGE 18 sp.
 */
fun getTextSizeSpForTodayNames(textSize: TextSize) = when (textSize) {
    TextSize.SMALL -> 14F
    TextSize.NORMAL -> 16F
    TextSize.LARGE -> 18F
}

fun getTextSizeSpForSideNames(textSize: TextSize) = when (textSize) {
    TextSize.SMALL -> 12F
    TextSize.NORMAL -> 14F
    TextSize.LARGE -> 16F
}
