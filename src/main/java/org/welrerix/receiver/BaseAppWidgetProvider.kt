/*
 * Shared widget-provider callbacks that refresh every widget through WidgetUpdater and keep the
 * midnight refresh alarm in UpdateWidgetsReceiver alive while any widget of this package is
 * placed. Enabling and update requests both start updateAll through goAsync on the database
 * dispatcher and then re-arm the alarm. Disabling cancels the alarm once hasAnyEnabledWidget
 * reports no placed ids. The two lateinit fields must be set before any callback runs.
 */
package org.welrerix.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import javax.inject.Inject
import org.welrerix.base.di.AppCoroutineDispatchers
import org.welrerix.base.util.goAsync
import org.welrerix.widget.WidgetUpdater
import timber.log.Timber

open class BaseAppWidgetProvider : AppWidgetProvider() {

    @Inject
    lateinit var coroutineDispatchers: AppCoroutineDispatchers

    @Inject
    lateinit var widgetUpdater: WidgetUpdater

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Timber.d("%s deleted, ids: %s. Has installed widgets: %b", javaClass.simpleName, appWidgetIds.joinToString(), hasAnyEnabledWidget(context))
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Timber.d("%s disabled. Has installed widgets: %b", javaClass.simpleName, hasAnyEnabledWidget(context))
        // Only stops the midnight refresh when no widget from this package is placed; a placed
        // widget of the other type keeps it running.
        if (!hasAnyEnabledWidget(context)) {
            UpdateWidgetsReceiver.cancelScheduledUpdate(context)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Timber.d("%s enabled", javaClass.simpleName)
        // The update is handed to goAsync, but scheduleNextUpdate below runs right away, so the
        // alarm is re-armed without waiting for updateAll to finish.
        goAsync(this, coroutineDispatchers.database) {
            widgetUpdater.updateAll()
        }
        UpdateWidgetsReceiver.scheduleNextUpdate(context)
    }

    /**
     * Same steps as onEnabled. Rescheduling replaces the pending midnight alarm rather than adding
     * a second one, because UpdateWidgetsReceiver reuses one PendingIntent.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Timber.d("%s requested an update", javaClass.simpleName)
        goAsync(this, coroutineDispatchers.database) {
            widgetUpdater.updateAll()
        }
        UpdateWidgetsReceiver.scheduleNextUpdate(context)
    }

    companion object {
        /**
         * Checks for placed widget ids of the installed providers belonging to this package.
         */
        fun hasAnyEnabledWidget(context: Context): Boolean {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val packageName = context.packageName
            val installed = appWidgetManager.installedProviders
            if (installed.isEmpty()) {
                return false
            }
            // Returns true at the first provider of this package that has at least one id; for
            // example, two such providers with ids [] and [12] give true. Providers from other
            // packages are skipped.
            for (appWidget in installed) {
                if (appWidget.provider.packageName == packageName &&
                    appWidgetManager.getAppWidgetIds(appWidget.provider).isNotEmpty()
                ) {
                    return true
                }
            }
            return false
        }
    }
}
