/*
 * Builds the compact widget by stacking a background layout, a content layout and, when
 * interactive, a touch-target layer into one container, then has the content and background
 * renderers fill them. The last*ResourceId fields remember what the previous call inflated, so
 * children are rebuilt only when preferences switch layouts; otherwise values are just reapplied.
 * Starting both at -1 makes the first render rebuild.
 */
package org.welrerix.widget.render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.ui.WidgetConfigActivity
import org.welrerix.widget.ui.background.BackgroundRenderer

class CompactWidgetRenderer(
    private val context: Context,
    private val vb: ViewBuilder,
    private val interactive: Boolean = true
) : Renderer() {

    private val contentRenderer = CompactWidgetContentRenderer(context, vb)
    private var lastContentResourceId = -1

    private val backgroundRenderer = BackgroundRenderer(context, vb, interactive)
    private var lastBackgroundResourceId = -1

    override fun render(appWidgetId: Int, data: WidgetData, prefs: AppWidgetPreferences) {
        // The root is created once per renderer and then reused; later calls work only inside its
        // container.
        if (vb.root == null) {
            vb.loadRootLayout(null, R.layout.widget_container)
        }

        val contentResourceId = contentRenderer.getResourceId(prefs)
        val backgroundResourceId = backgroundRenderer.getResourceId(prefs)
        if (lastBackgroundResourceId != backgroundResourceId || lastContentResourceId != contentResourceId) {
            // Clearing first stops stale layouts piling up when the shadow or background choice
            // changes.
            vb.removeAllViews(R.id.container)
            vb.addView(R.id.container, vb.inflateChildLayout(backgroundResourceId, R.id.container))
            vb.addView(R.id.container, vb.inflateChildLayout(contentResourceId, R.id.container))
            lastBackgroundResourceId = backgroundResourceId
            lastContentResourceId = contentResourceId

            // Click intents are bound only on a rebuild, because only then are fresh touch-target
            // views added.
            if (interactive) {
                    vb.addView(R.id.container, vb.inflateChildLayout(R.layout.widget_touch_targets, R.id.container))

                    val configIntent = Intent(context, WidgetConfigActivity::class.java)
                    configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // The intent type carries the provider class name, so the config screen can
                    // tell which widget kind it is editing.
                    configIntent.setType(
                        AppWidgetManager.getInstance(context)
                            .getAppWidgetInfo(appWidgetId).provider.className
                    )
                    vb.setViewClickIntent(R.id.touch_target_config, configIntent)

                    // The calendar target opens this app's launch activity; the !! throws if the
                    // package has no launch intent.
                    val openCalendarIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                    vb.setViewClickIntent(R.id.touch_target_calendar, openCalendarIntent)
                }
        }

        // Values are reapplied on every call, whether or not the layouts were just rebuilt.
        contentRenderer.render(appWidgetId, data, prefs)
        backgroundRenderer.render(prefs)
    }
}
