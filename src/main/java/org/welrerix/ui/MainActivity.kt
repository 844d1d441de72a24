package org.welrerix.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import org.welrerix.ui.settings.SettingsActivity
import org.welrerix.ui.starred.StarredNameDaysActivity
import org.welrerix.ui.theme.WelrerixTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the first composed frame already draws behind the system
        // bars.
        enableEdgeToEdge()
        setContent {
            WelrerixTheme {
                CalendarScreen(
                    viewModel = viewModel,
                    onDetailsClicked = ::startDayDetailsActivity,
                    onSettingsClicked = ::startSettingActivity,
                    onStarClicked = ::startStarredEvents
                )
            }
        }
    }

    private fun startDayDetailsActivity(date: LocalDate) {
        val intent = Intent(this@MainActivity, DayDetailsActivity::class.java).apply {
            // LocalDate is Serializable, so it goes in as a Serializable extra; the receiving
            // activity has to read it back under the same "date" key.
            putExtra("date", date)
        }
        startActivity(intent)
    }

    private fun startStarredEvents() {
        startActivity(Intent(this@MainActivity, StarredNameDaysActivity::class.java))
    }

    private fun startSettingActivity() {
        startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
    }
}
