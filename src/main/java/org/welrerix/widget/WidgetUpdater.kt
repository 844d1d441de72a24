/*
 * Refreshes every home-screen widget this app owns. updateAll walks the installed providers from
 * the app's own package and builds one RemoteViews per provider, which it pushes to all of that
 * provider's widget IDs. assemble picks the compact or large renderer from the provider's widget
 * type, feeding it stored preferences and the primary name entries for today and tomorrow from
 * getWidgetData. Each repository flow is read only for its first emission, so every update is a
 * one-time snapshot.
 */
package org.welrerix.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.widget.RemoteViews
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.widget.data.AppWidgetPreferencesRepository
import org.welrerix.widget.data.AppWidgetType
import org.welrerix.widget.render.CompactWidgetRenderer
import org.welrerix.widget.render.LargeWidgetRenderer
import org.welrerix.widget.render.RemoteViewBuilder
import org.welrerix.widget.render.WidgetData
import timber.log.Timber

class WidgetUpdater @Inject constructor(
  private val context: Context,
  private val calendarRepository: CalendarRepository,
  private val appWidgetPreferencesRepository: AppWidgetPreferencesRepository
) {
  suspend fun updateAll() {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    Timber.d("UpdateAllAppWidgets; allProviders size: ${appWidgetManager.installedProviders.size}")
    appWidgetManager.installedProviders
      .filter { it.provider.packageName == context.packageName }
      .forEach {
        // It seems that appWidgetIds is a list of app widget IDs which were added from the original provider.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(it.provider)
        Timber.d("updateAll; appWidgetIds: ${appWidgetIds.contentToString()}")
        // A provider with no placed widgets gets no update.
        if (appWidgetIds.isNotEmpty()) {
          // One RemoteViews is built from the first ID's provider info and applied to every ID of
          // this provider; checkNotNull throws IllegalStateException if the manager returns no
          // info for that ID.
          appWidgetManager.updateAppWidget(
            appWidgetIds,
            assemble(
              appWidgetIds[0],
              checkNotNull(appWidgetManager.getAppWidgetInfo(appWidgetIds[0]))
            )
          )
        }
      }
  }

  private suspend fun assemble(appWidgetId: Int, widgetProviderInfo: AppWidgetProviderInfo): RemoteViews {
    val widgetType = AppWidgetType.fromProviderInfo(widgetProviderInfo)
    val appWidgetPreferences = appWidgetPreferencesRepository.getAppWidgetPreferences(widgetType).first()
    val widgetData = getWidgetData()
    val remoteViewBuilder = RemoteViewBuilder(context)
    // Any type other than COMPACT takes the large renderer.
    if (widgetType == AppWidgetType.COMPACT) {
      CompactWidgetRenderer(context, remoteViewBuilder).render(appWidgetId, widgetData, appWidgetPreferences)
    } else {
      LargeWidgetRenderer(context, remoteViewBuilder).render(appWidgetId, widgetData, appWidgetPreferences)
    }
    // The renderer must have set the builder's root; if it is still null, checkNotNull throws and
    // the update fails.
    return checkNotNull(remoteViewBuilder.root)
  }

  private suspend fun getWidgetData(): WidgetData {
    val today = LocalDate.now()
    // The day is converted to a repository ID, and only entries marked primary are kept.
    val nameInfoToday =
      calendarRepository.fetchNameInfo(CalendarRepository.dayToId(today)).first()
        .filter { it.isPrimary }
    // plusDays rolls over month and year ends, so the last day of a month yields the first of the
    // next.
    val tomorrow = today.plusDays(1)
    val nameInfoTomorrow =
      calendarRepository.fetchNameInfo(CalendarRepository.dayToId(tomorrow)).first()
        .filter { it.isPrimary }
    return WidgetData(today, nameInfoToday, nameInfoTomorrow)
  }
}
