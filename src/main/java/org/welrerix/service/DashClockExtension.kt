/*
 * Publishes today's names to a DashClock widget. When DashClock connects, onInitialize registers a
 * watched content URI so that a change notified on it makes DashClock call onUpdateData again.
 * Each update blocks until the repository's name flow for the current date gives its first list,
 * then splits it. Primary names become the status and expanded title, and the other names become
 * the card body.
 */
package org.welrerix.service

import android.net.Uri
import com.google.android.apps.dashclock.api.ExtensionData
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.welrerix.base.util.partition
import org.welrerix.dashclock.R
import org.welrerix.data.model.NameInfoOnDate
import org.welrerix.data.repository.CalendarRepository

@AndroidEntryPoint
class DashClockExtension : Hilt_DashClockExtension() {

    companion object {
        /**
         * Nothing is read from this URI; DashClock only listens for change notifications on it.
         */
        private val NOTIFIER_CONTENT_URI = Uri.parse("content://org.welrerix.NameDayChanged")
    }

    @Inject
    lateinit var calendarRepository: CalendarRepository

    override fun onInitialize(isReconnect: Boolean) {
        super.onInitialize(isReconnect)

        // Without this watch, the extension would refresh only when DashClock decides to on its
        // own.
        addWatchContentUris(arrayOf(NOTIFIER_CONTENT_URI.toString()))
    }

    override fun onUpdateData(reason: Int) {
        // Only the first emission is taken, so the call returns one snapshot and does not keep
        // collecting the flow.
        val namesToday = runBlocking {
            calendarRepository.fetchNameInfo(LocalDate.now()).first()
        }

        // Splits into primary and other names, keeping only the name text
        val (primaryNames, otherNames) = namesToday.partition(NameInfoOnDate::isPrimary, NameInfoOnDate::name)
        // joinToString uses ", " by default, so ["Anna", "Ivan"] gives "Anna, Ivan"; an empty list
        // gives an empty status.
        val status = primaryNames.joinToString()
        val cardBody = otherNames.joinToString()

        publishUpdate(
            ExtensionData()
                .visible(true)
                .icon(R.drawable.ic_dashclock)
                .status(status)
                .expandedTitle(status)
                .expandedBody(cardBody)
                .clickIntent(packageManager.getLaunchIntentForPackage(packageName))
        )
    }
}
