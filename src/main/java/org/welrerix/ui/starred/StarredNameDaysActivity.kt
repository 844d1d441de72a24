package org.welrerix.ui.starred

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint

import org.welrerix.data.model.Gender
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.WelrerixTheme

@AndroidEntryPoint
class StarredNameDaysActivity : Hilt_StarredNameDaysActivity() {
  /**
   * Scoped to this activity, so the same view model and its state survive configuration changes.
   */
  private val viewModel: StarredNameDaysViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets the content draw behind the system bars, so the screen has to handle insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent {
      WelrerixTheme {
        // Collecting inside setContent makes every new state recompose the screen.
        val uiState by viewModel.uiState.collectAsState()
        StarredNameDaysScreen(
          uiState = uiState,
          onNavigateBack = {
            finish()
          },
          onOpenNameDetails = { name, gender ->
            startNameDetailsActivity(name, gender)
          },
          onUnstar = { date, name ->
            viewModel.unstar(date, name)
          },
        )
      }
    }
  }

  private fun startNameDetailsActivity(name: String, gender: Gender) {
    startActivity(NameDetailsActivity.getIntent(this, name, gender))
  }
}
