package org.welrerix.ui.namedetails

import android.app.Application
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.welrerix.R
import org.welrerix.data.di.WelrerixDatabaseModule
import org.welrerix.data.model.Gender
import org.welrerix.data.repository.NameInfoRepository

@RunWith(AndroidJUnit4::class)
class NameDetailsActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsDaysAndSectionsAndFiltersPrimaryDays() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val days = runBlocking {
            NameInfoRepository(WelrerixDatabaseModule.provideDatabase(context).nameInfoDao())
                .getClassifiedNameDays("Adam", LocalDate.now().year).first()
        }
        ActivityScenario.launch<NameDetailsActivity>(NameDetailsActivity.getIntent(context, "Adam", Gender.MALE))
        val star = context.getString(R.string.cd_star)
        fun shownDays() = rule.onAllNodesWithContentDescription(star).fetchSemanticsNodes().size
        rule.waitUntil(10_000) { shownDays() > 0 }

        assertEquals(days.size, shownDays())
        rule.onNodeWithText(context.resources.getStringArray(R.array.commonness_orig)[0]).assertExists()
        rule.onNodeWithText("Hebrew, \"man of the earth\"").assertExists()
        rule.onNodeWithText(context.getString(R.string.female_equivalent)).assertExists()
        rule.onNodeWithText(context.getString(R.string.related_names_label)).assertDoesNotExist()

        rule.onNodeWithText(context.getString(R.string.primary_name_days_only)).performClick()
        assertEquals(days.count { it.isPrimary }, shownDays())
    }
}
