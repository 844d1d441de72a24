/*
 * Checks the starred name days screen end to end. The test stars Adam on 1 January of the current
 * year through the repository and launches the screen. It then checks the date heading, that a tap
 * opens NameDetailsActivity, and that the star removes the entry. Finally it confirms the removal
 * in the repository.
 */
package org.welrerix.ui.starred

import android.app.Application
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.welrerix.R
import org.welrerix.base.util.formatDateTime
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.repository.CalendarRepository
import org.welrerix.ui.namedetails.NameDetailsActivity

@RunWith(AndroidJUnit4::class)
class StarredNameDaysActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsStarredNameUnderItsDateOpensAndUnstarsIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // withDayOfYear(1) gives 1 January of the current year.
        val date = LocalDate.now().withDayOfYear(1)
        val repository = CalendarRepository(WelrerixDatabaseModule.provideDatabase(context).calendarDao())
        runBlocking { repository.setStarred(date, "Adam", true) }
        ActivityScenario.launch(StarredNameDaysActivity::class.java)
        fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        rule.waitUntil(10_000) { shown("Adam") }
        // The date heading must match formatDateTime with FORMAT_SHOW_DATE.
        rule.onNodeWithText(formatDateTime(date, context, FORMAT_SHOW_DATE)).assertExists()

        rule.onNodeWithText("Adam").performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(NameDetailsActivity::class.java.name, started.component?.className)

        // onNodeWithContentDescription needs exactly one match, so only one star button may be
        // shown here.
        rule.onNodeWithContentDescription(context.getString(R.string.cd_star)).performClick()
        rule.waitUntil(10_000) { !shown("Adam") }
        // The unstar reaches storage: the repository lists no starred names for the date.
        assertEquals(emptyList<String>(), runBlocking { repository.getStarredNames(date) })
    }
}
