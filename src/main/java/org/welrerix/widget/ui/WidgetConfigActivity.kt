/*
 * Runs the configuration screen for one home-screen widget. It reads the widget id from the
 * launching intent, builds a view model bound to that id and draws a swipeable preview of every
 * available theme above a save button and the styling controls. Each control and each page change
 * edits the preferences through the view model's update method with a copy of the current value;
 * the preview and controls redraw from the view model's preference and data flows. Saving is
 * two-step: the button asks the view model to save, and a lifecycle-bound collector of the UI
 * state returns RESULT_OK and finishes once the state reports the save.
 */
package org.welrerix.widget.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.welrerix.ui.theme.WelrerixTheme
import org.welrerix.widget.ui.background.WidgetTheme
import org.welrerix.widget.ui.content.ContentOptions
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class WidgetConfigActivity : Hilt_WidgetConfigActivity() {

    /**
     * Filled in by Hilt during super.onCreate, so it is ready before the view model is built
     * below.
     */
    @Inject
    lateinit var viewModelFactory: WidgetConfigViewModel.Factory

    /**
     * Assigned once in onCreate and then read by the Compose lambdas and the UI-state collector.
     */
    private lateinit var viewModel: WidgetConfigViewModel

    @OptIn(
        ExperimentalFoundationApi::class,
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The result starts as cancelled so that leaving the screen by back or any other route
        // before saving reports no configuration to the widget host; only the save path below
        // replaces it.
        setResult(RESULT_CANCELED)

        // A missing extra yields INVALID_APPWIDGET_ID, which is passed to the view model as is;
        // nothing here stops early on it.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        )

        // The factory is bound to this widget id, and ViewModelProvider hands back the same
        // instance after a configuration change, so unsaved edits survive rotation.
        viewModel = ViewModelProvider(
            this,
            WidgetConfigViewModel.provideFactory(viewModelFactory, appWidgetId)
        )[WidgetConfigViewModel::class]

        Timber.d("onCreate, appWidgetId: $appWidgetId")

        setContent {
            val context = LocalContext.current
            WelrerixTheme(true) {

                val widgetPrefs by viewModel.widgetPreferences.collectAsState()
                val widgetData by viewModel.widgetData.collectAsState()

                // Keyed on the activity, which stays the same for the whole composition, so each
                // handler is built once rather than on every recomposition. Each one copies the
                // current preferences with one field changed; colors are stored as ARGB ints via
                // toArgb.
                val onBackgroundColorClick = remember(this) {
                    { value: Color -> viewModel.updateAppWidgetPreferences { prefs -> prefs.copy(backgroundColor = value.toArgb()) } }
                }
                val onBackgroundOpacityClick = remember(this) {
                    { value: Int -> viewModel.updateAppWidgetPreferences { prefs -> prefs.copy(backgroundOpacity = value) } }
                }
                val onTextColorClick = remember(this) {
                    { value: Color -> viewModel.updateAppWidgetPreferences { prefs -> prefs.copy(textColor = value.toArgb()) } }
                }
                val onTextSizeClick = remember(this) {
                    { value: ContentOptions.TextSize -> viewModel.updateAppWidgetPreferences { prefs -> prefs.copy(textSize = value) } }
                }
                val onTextShadowTypeClick = remember(this) {
                    { value: ContentOptions.TextShadowType -> viewModel.updateAppWidgetPreferences { prefs -> prefs.copy(textShadowType = value) } }
                }
                // Only requests the save; closing the screen is left to the UI-state collector at
                // the end of onCreate.
                val onSaveClick = remember(this) {
                    { viewModel.saveAppWidgetPreferences() }
                }

                Column(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Used only as the pager's starting page; the remembered pager state keeps its
                    // own page afterwards, so later changes to the stored theme do not move it.
                    val themeIndex = WidgetTheme.getAvailableThemes().indexOf(widgetPrefs.theme)
                    val pagerState = rememberPagerState(
                        initialPage = themeIndex,
                        pageCount = { WidgetTheme.getAvailableThemes().size }
                    )

                    // Edge-to-edge drawing puts content under the status bar, so this reserves its
                    // height.
                    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                    // Together with the weighted spacer below the indicator, this splits the free
                    // height equally and centers the preview block.
                    Spacer(modifier = Modifier.weight(1f))

                    // Computed once and not keyed, so later recompositions reuse the first size.
                    val widgetSize = remember {
                        getWidgetSize(context.resources, viewModel.widgetProviderInfo)
                    }

                    HorizontalPager(
                        state = pagerState
                    ) { pageIndex ->
                        val currentWidgetPrefs = widgetPrefs.copy(theme = WidgetTheme.getAvailableThemes()[pageIndex])

                        Box(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            WidgetPreview(
                                widgetType = viewModel.widgetType,
                                widgetPreferences = currentWidgetPrefs,
                                widgetData = widgetData,
                                widgetId = viewModel.widgetId,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(widgetSize)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    // The offset fraction lets the indicator follow a drag between pages, not just
                    // settled positions.
                    HorizontalPagerIndicator(
                        pageCount = pagerState.pageCount,
                        currentPage = pagerState.currentPage,
                        targetPage = pagerState.targetPage,
                        currentPageOffsetFraction = pagerState.currentPageOffsetFraction,
                        activeColor = Color.White
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    Spacer(modifier = Modifier.weight(1f))
                    Surface {
                        Column {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                TextButton(
                                    onClick = onSaveClick,
                                    content = SaveButton.content,
                                )
                            }
                            Divider()
                            // Arguments are positional, so their order must match the parameters
                            // of ConfigurationControls; widgetPrefs lets the controls show the
                            // current choices.
                            ConfigurationControls(
                                onBackgroundColorClick,
                                onBackgroundOpacityClick,
                                onTextColorClick,
                                onTextSizeClick,
                                onTextShadowTypeClick,
                                widgetPrefs
                            )
                        }

                        // snapshotFlow emits the current page at once and again whenever it
                        // changes, so the starting theme and every later page change are written
                        // into the preferences. For example, swiping from page 0 to page 2 ends
                        // with the theme set to the third available theme. collectLatest drops an
                        // unfinished update when a newer page arrives.
                        LaunchedEffect(pagerState) {
                            snapshotFlow { pagerState.currentPage }.collectLatest { page ->
                                viewModel.updateAppWidgetPreferences { prefs ->
                                    prefs.copy(theme = WidgetTheme.getAvailableThemes()[page])
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least started and restarts when it
            // returns. A saved flag that is still set at that point triggers the result and finish
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState: WidgetConfigUiState ->
                    if (uiState.widgetPreferencesSaved) {
                        // The returned intent carries the same widget id as the request, and
                        // RESULT_OK replaces the cancelled result set at the start.
                        val resultValue = Intent()
                        resultValue.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId
                        )
                        setResult(Activity.RESULT_OK, resultValue)
                        finish()
                        // finish only schedules the activity to close, so this log line still
                        // runs.
                        Timber.d("widgetConfig OK, appWidgetId: $appWidgetId")
                    }
                }
            }
        }
    }
}
