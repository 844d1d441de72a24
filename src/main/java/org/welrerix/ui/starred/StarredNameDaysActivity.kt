/*
 * Shows starred name days in Compose as a list grouped by date. The activity collects the view
 * model's state flow and passes it, with three callbacks, to StarredNameDaysScreen, which keeps no
 * state of its own. Back finishes the activity. Tapping a row opens the name details screen for
 * that name and gender. The trailing bell button asks the view model to unstar that name on that
 * date.
 */
package org.welrerix.ui.starred

import android.os.Bundle
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

import org.welrerix.R
import org.welrerix.base.util.formatDateTime
import org.welrerix.data.model.Gender
import org.welrerix.ui.ClassifierIcon
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.DefaultAppBarTheme
import org.welrerix.ui.theme.WelrerixTheme
import org.welrerix.ui.theme.amber600

@AndroidEntryPoint
class StarredNameDaysActivity : Hilt_StarredNameDaysActivity() {
  /**
   * viewModels() creates the view model lazily on first access in onCreate and keeps the same
   * instance across configuration changes.
   */
  private val viewModel: StarredNameDaysViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content draws behind the system bars, so the app bar takes the status bar insets and the
    // list pads itself by the navigation bar insets.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setContent {
      WelrerixTheme {
        // Each new value from the flow recomposes the screen. Unstarring changes nothing here
        // until the view model receives an updated starred list.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarredNameDaysScreen(
  uiState: StarredNameDaysUiState,
  onNavigateBack: () -> Unit,
  onOpenNameDetails: (name: String, gender: Gender) -> Unit,
  onUnstar: (date: LocalDate, name: String) -> Unit,
) {
  Surface(modifier = Modifier.fillMaxSize()) {
    Column {
      DefaultAppBarTheme {
        TopAppBar(
          title = { Text(stringResource(R.string.starred_title)) },
          navigationIcon = {
            IconButton(onClick = onNavigateBack) {
              Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
            }
          },
          windowInsets = WindowInsets.statusBars
        )
      }
      // The navigation bar height is applied as content padding rather than outer padding, so the
      // last rows can scroll clear of the bar while the list still draws behind it.
      LazyColumn(contentPadding = WindowInsets.navigationBars.asPaddingValues()) {
        // A null or empty map yields an empty list. Each date adds one header item and then one
        // row per name day, so {3 March -> [Anna, Ada]} gives three items: the header, Anna and
        // Ada. Dates follow the map's own iteration order, and no item keys are given.
        uiState.starredNameDaysByDate.orEmpty().forEach { (date, nameDays) ->
          item {
            // The date header shows the date part only, selected by the FORMAT_SHOW_DATE flag.
            Text(
              text = formatDateTime(date = date, context = LocalContext.current, flags = FORMAT_SHOW_DATE),
              modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
              color = MaterialTheme.colorScheme.primary,
              style = MaterialTheme.typography.titleMedium
            )
          }
          items(nameDays) { nameDay ->
            Row(
              modifier = Modifier
                .clickable { onOpenNameDetails(nameDay.name, nameDay.gender) }
                .padding(horizontal = 16.dp, vertical = 4.dp),
              verticalAlignment = Alignment.CenterVertically
            ) {
              ClassifierIcon(nameDay.gender, nameDay.isPrimary)
              Spacer(modifier = Modifier.width(8.dp))
              // weight(1f) takes the leftover width and pushes the bell button to the row's end.
              Text(nameDay.name, modifier = Modifier.weight(1f))
              // The click sends this group's header date together with the name. The button
              // handles its own tap, so the row's details click does not also fire. The 6 dp
              // offset moves the button into the row's end padding.
              IconButton(onClick = { onUnstar(date, nameDay.name) }, modifier = Modifier.offset(x = 6.dp)) {
                // Every row listed is starred, so the bell is always drawn with the amber tint.
                Icon(Icons.Filled.Notifications, stringResource(R.string.cd_star), tint = amber600)
              }
            }
          }
        }
      }
    }
  }
}
