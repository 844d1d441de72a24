/*
 * Checks that tapping a star on the day details screen stores the star. The activity is launched
 * for 1 March 2024 through ActivityScenario, so the compose rule is an empty one that only finds
 * and drives the shown content.
 */
package org.welrerix.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.welrerix.R

@RunWith(AndroidJUnit4::class)
class DayDetailsActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun starringANameStoresIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, DayDetailsActivity::class.java).putExtra("date", LocalDate.of(2024, 3, 1))
        lateinit var viewModel: DayDetailsViewModel
        ActivityScenario.launch<DayDetailsActivity>(intent).onActivity {
            // ViewModelProvider on the activity returns the instance the screen itself uses, so
            // its nameInfo reflects the tap.
            viewModel = ViewModelProvider(it)[DayDetailsViewModel::class.java]
        }
        // Takes a fresh snapshot of nameInfo on each call, so waitUntil can poll it until the star
        // is stored.
        fun isStarred(name: String) = runBlocking { viewModel.nameInfo.first() }.single { it.name == name }.isStarred
        val first = runBlocking { viewModel.nameInfo.first() }.first().name
        assertFalse(isStarred(first))
        val star = context.getString(R.string.cd_star)
        // Waits for the star buttons to be composed. The test relies on the first button belonging
        // to the first listed name.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(star).fetchSemanticsNodes().isNotEmpty() }

        rule.onAllNodesWithContentDescription(star).onFirst().performClick()

        rule.waitUntil(10_000) { isStarred(first) }
    }
}
