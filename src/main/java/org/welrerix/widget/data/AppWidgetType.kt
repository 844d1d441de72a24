/*
 * Classifies a widget as COMPACT or LARGE by the class name of its hosting provider.
 */
package org.welrerix.widget.data

import android.appwidget.AppWidgetProviderInfo
import org.welrerix.receiver.CompactWidgetProvider

enum class AppWidgetType {
    COMPACT,
    LARGE;

    companion object {
        fun fromProviderInfo(appWidgetProviderInfo: AppWidgetProviderInfo?): AppWidgetType {
            val className: String? = appWidgetProviderInfo?.provider?.className
            // A null info, a null provider or any other class name falls through to LARGE.
            return if (className == CompactWidgetProvider::class.java.name) {
                COMPACT
            } else {
                LARGE
            }
        }
    }
}
