/*
 * Builds the large widget from background, content and, when interactive, touch-target layouts
 * stacked in one container, then delegates filling them to the content and background renderers.
 * Children are re-inflated only when the chosen background or content layout differs from the last
 * call's, tracked in the last*ResourceId fields that start at -1.
 */
package org.welrerix.widget.render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.ui.WidgetConfigActivity
import org.welrerix.widget.ui.background.BackgroundRenderer

class LargeWidgetRenderer(
    private val context: Context,
    private val vb: ViewBuilder,
    private val interactive: Boolean = true
) : Renderer() {
    private val contentRenderer = LargeWidgetContentRenderer(context, vb)
    private var lastContentResourceId = -1

    private val backgroundRenderer = BackgroundRenderer(context, vb, interactive)
    private var lastBackgroundResourceId = -1

    override fun render(appWidgetId: Int, data: WidgetData, prefs: AppWidgetPreferences) {
        // The root layout is loaded once; later renders reuse it.
        if (vb.root == null) {
            vb.loadRootLayout(null, R.layout.widget_container)
        }

        val contentResourceId = contentRenderer.getResourceId(prefs)
        val backgroundResourceId = backgroundRenderer.getResourceId(prefs)
        // Either layout changing forces a full rebuild, since the container is cleared and both
        // layers are re-added.
        if (lastBackgroundResourceId != backgroundResourceId || lastContentResourceId != contentResourceId) {
            vb.removeAllViews(R.id.container)
            vb.addView(R.id.container, vb.inflateChildLayout(backgroundResourceId, R.id.container))
            vb.addView(R.id.container, vb.inflateChildLayout(contentResourceId, R.id.container))
            lastBackgroundResourceId = backgroundResourceId
            lastContentResourceId = contentResourceId

            // Touch targets go in last, after the layers they cover; non-interactive rendering
            // skips them and their intents.
            if (interactive) {
                vb.addView(R.id.container, vb.inflateChildLayout(R.layout.widget_touch_targets, R.id.container))

                val configIntent = Intent(context, WidgetConfigActivity::class.java)
                configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // getAppWidgetInfo must return info for this id here, or reading provider throws.
                configIntent.setType(
                    AppWidgetManager.getInstance(context)
                        .getAppWidgetInfo(appWidgetId).provider.className
                )
                vb.setViewClickIntent(R.id.touch_target_config, configIntent)

                // The !! throws if the app has no launch intent.
                val openCalendarIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                vb.setViewClickIntent(R.id.touch_target_calendar, openCalendarIntent)
            }
        }

        // Text, colors and background are refreshed on every render, not just after a rebuild.
        contentRenderer.render(appWidgetId, data, prefs)
        backgroundRenderer.render(prefs)
    }
}
