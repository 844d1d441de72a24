/*
 * Checks what the DashClock extension publishes for today. DashClockHostExample binds the
 * extension and returns the first data it publishes. The test then reads today's names from the
 * repository. It expects the primary names as status and expanded title, and the remaining names
 * as body.
 */
package org.welrerix.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository

@RunWith(RobolectricTestRunner::class)
class DashClockExtensionTest {

    @Test
    fun publishesTodaysPrimaryNamesAsStatusAndTheOthersAsBody() {
        val data = DashClockHostExample.bindAndUpdate()

        val context = ApplicationProvider.getApplicationContext<Context>()
        val names = runBlocking {
            CalendarRepository(WelrerixDatabaseModule.provideDatabase(context).calendarDao()).fetchNameInfo(LocalDate.now()).first()
        }
        // joinToString separates with ", " by default, so two primary names read as "A, B".
        val primary = names.filter { it.isPrimary }.joinToString { it.name }
        assertEquals(primary, data.status())
        assertEquals(primary, data.expandedTitle())
        assertEquals(names.filterNot { it.isPrimary }.joinToString { it.name }, data.expandedBody())
    }
}
