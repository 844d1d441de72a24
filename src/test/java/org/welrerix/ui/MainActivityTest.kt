/*
 * UI tests for the main calendar list. Both tests first wait, through loadedState, for
 * MainViewModel to hold the loaded calendar. They then act on the screen and check either the
 * started activity or the month shown in the bar.
 */
package org.welrerix.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun loadedState(): CalendarUiState {
        val viewModel = ViewModelProvider(rule.activity)[MainViewModel::class.java]
        // Room answers on a background thread; the paused main looper must run to take it in.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); viewModel.uiState.value.calendarItems.isNotEmpty() }
        // Lets composition catch up with the new state before the screen is queried.
        rule.waitForIdle()
        return viewModel.uiState.value
    }

    /**
     * The month title in the default locale's full form, as the bar is expected to show it.
     */
    private fun monthTitle(month: Month) = month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    @Test
    fun showsTodaysNamesAndOpensTheDayClicked() {
        val today = loadedState().calendarItems.single { it.isToday }
        assertEquals(LocalDate.now(), today.date)

        // Clicks the first node whose text contains today's first primary name; the started intent
        // must then carry today's date.
        rule.onAllNodesWithText(today.primaryNames.first().name, substring = true).onFirst().performClick()

        // nextStartedActivity returns the intent the activity asked to start, without Robolectric
        // opening it.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(DayDetailsActivity::class.java.name, started.component?.className)
        assertEquals(LocalDate.now(), started.getSerializableExtra("date"))
    }

    @Test
    fun barFollowsTheTopRowAndJumpsBackToToday() {
        val items = loadedState().calendarItems
        // Picks a row half a year away from today, wrapped into range. With 365 items and today at
        // index 300, (300 + 182) % 365 = 117.
        val far = (items.indexOfFirst { it.isToday } + items.size / 2) % items.size
        rule.onNodeWithTag("calendarLazyColumn").performScrollToIndex(far)
        // The bar now names the month of the row scrolled to.
        rule.onNodeWithText(monthTitle(items[far].date.month)).assertExists()

        // The first clickable node is the bar's first action, jump to today.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()

        // After the jump, the bar shows the current month again.
        rule.onNodeWithText(monthTitle(LocalDate.now().month)).assertExists()
    }
}
