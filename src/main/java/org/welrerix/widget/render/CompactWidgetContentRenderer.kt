/*
 * Fills the compact widget's single names view through the shared view builder. getResourceId
 * chooses the content layout by shadow style, and render then sets color, sp size and today's
 * names on the widget_names view that layout contains.
 */
package org.welrerix.widget.render

import android.content.Context
import android.util.TypedValue
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize

class CompactWidgetContentRenderer(
    private val context: Context,
    private val vb: ViewBuilder
) : Renderer() {

    /**
     * Any shadow type other than CENTERED or BELOW gets the no-shadow layout.
     */
    fun getResourceId(prefs: AppWidgetPreferences): Int {
        return if (prefs.textShadowType == TextShadowType.CENTERED) {
            R.layout.widget_compact_text_shadow_centered
        } else if (prefs.textShadowType == TextShadowType.BELOW) {
            R.layout.widget_compact_text_shadow_below
        } else {
            R.layout.widget_compact_no_shadow
        }
    }

    override fun render(appWidgetId: Int, data: WidgetData, prefs: AppWidgetPreferences) {
        vb.setTextViewColor(R.id.widget_names, prefs.textColor)
        vb.setTextViewTextSize(R.id.widget_names, TypedValue.COMPLEX_UNIT_SP, getTextSizeSp(prefs.textSize))
        vb.setTextViewText(
            R.id.widget_names,
            context.buildNamesText(data.today, data.todayNames.map { it.name })
        )
    }

    /**
     * Sizes step by two sp: SMALL 12, NORMAL 14, LARGE 16, the same scale the large widget uses
     * for tomorrow's names.
     */
    private fun getTextSizeSp(size: TextSize) = when (size) {
        TextSize.SMALL -> 12F
        TextSize.NORMAL -> 14F
        TextSize.LARGE -> 16F
    }
}
