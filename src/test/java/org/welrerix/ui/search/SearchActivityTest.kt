/*
 * Checks name search on the search screen, launched with an ACTION_SEARCH intent. The test types
 * prefixes into the single text field and waits for the list to change. It then opens a result and
 * checks the intent that starts NameDetailsActivity.
 */
package org.welrerix.ui.search

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.welrerix.ui.namedetails.NameDetailsActivity

@RunWith(AndroidJUnit4::class)
class SearchActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun findsNamesByTwoLetterPrefixAndOpensOne() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<SearchActivity>(Intent(Intent.ACTION_SEARCH).setClass(context, SearchActivity::class.java))
        fun shown(name: String) = rule.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty()

        // Unaccented "Sa" finds "Šárka" through unaccented_name, accented "Šá" through name.
        rule.onNode(hasSetTextAction()).performTextReplacement("Sa")
        rule.waitUntil(10_000) { shown("Šárka") }
        // A one-letter query leaves Šárka off the list, so the next step starts from a list
        // without it.
        rule.onNode(hasSetTextAction()).performTextReplacement("S")
        rule.waitUntil(10_000) { !shown("Šárka") }
        rule.onNode(hasSetTextAction()).performTextReplacement("Šá")
        rule.waitUntil(10_000) { shown("Šárka") }

        rule.onNodeWithText("Šárka").performClick()

        // The start is recorded on the application's shadow, and the chosen name travels as the
        // "name" extra.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(NameDetailsActivity::class.java.name, started.component?.className)
        assertEquals("Šárka", started.getStringExtra("name"))
    }
}
