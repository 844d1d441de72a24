/*
 * UI tests for the name details screen, launched for Adam (male) through ActivityScenario. The
 * first test compares the shown day rows with what NameInfoRepository classifies for the current
 * year. It also checks the section texts and the primary-only filter. The second test renders the
 * window with native graphics and checks the colour of a section header.
 */
package org.welrerix.ui.namedetails

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.welrerix.R
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.model.Gender
import org.welrerix.data.repository.NameInfoRepository
import org.welrerix.ui.theme.getColor

@RunWith(AndroidJUnit4::class)
class NameDetailsActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsDaysAndSectionsAndFiltersPrimaryDays() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The expected rows come straight from the repository, for the same name and the current
        // year.
        val days = runBlocking {
            NameInfoRepository(WelrerixDatabaseModule.provideDatabase(context).nameInfoDao())
                .getClassifiedNameDays("Adam", LocalDate.now().year).first()
        }
        ActivityScenario.launch<NameDetailsActivity>(NameDetailsActivity.getIntent(context, "Adam", Gender.MALE))
        val star = context.getString(R.string.cd_star)
        // Each shown day carries one star button, so counting the buttons counts the day rows.
        fun shownDays() = rule.onAllNodesWithContentDescription(star).fetchSemanticsNodes().size
        rule.waitUntil(10_000) { shownDays() > 0 }

        assertEquals(days.size, shownDays())
        // The first commonness label, the origin text and the female-equivalent label must show.
        // The related-names section must be absent for this name.
        rule.onNodeWithText(context.resources.getStringArray(R.array.commonness_orig)[0]).assertExists()
        rule.onNodeWithText("Hebrew, \"man of the earth\"").assertExists()
        rule.onNodeWithText(context.getString(R.string.female_equivalent)).assertExists()
        rule.onNodeWithText(context.getString(R.string.related_names_label)).assertDoesNotExist()

        // After the primary-only switch, only the days marked primary remain.
        rule.onNodeWithText(context.getString(R.string.primary_name_days_only)).performClick()
        assertEquals(days.count { it.isPrimary }, shownDays())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun headersTakeTheGenderColourOfTheLightScheme() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<NameDetailsActivity>(NameDetailsActivity.getIntent(context, "Adam", Gender.MALE))
        // Gives the header text's bounds in the window; the pixels inside them are copied out
        // below.
        val header = rule.onNodeWithText(context.getString(R.string.name_days_label)).fetchSemanticsNode().boundsInWindow
        val pixels = IntArray(header.width.toInt() * header.height.toInt())
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val window = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(window))
            // Copies only the header rectangle, using the header width as the row stride, so
            // pixels holds width times height values. The float bounds are truncated.
            window.getPixels(pixels, 0, header.width.toInt(), header.left.toInt(), header.top.toInt(), header.width.toInt(), header.height.toInt())
        }

        // The light-scheme male colour must appear in the header, and the dark-scheme one must
        // not.
        assertTrue(Gender.MALE.getColor(isLight = true).toArgb() in pixels)
        assertFalse(Gender.MALE.getColor(isLight = false).toArgb() in pixels)
    }
}
