/*
 * Shows a scrolling list of calendar days with their names, and sends taps on to other screens.
 * MainActivity hosts the composable tree and turns callbacks into activity starts. The internal
 * CalendarScreen reads MainViewModel's state and passes it, with the view model's jump callbacks,
 * to a stateless overload. That overload keeps the month shown in the app bar, and CalendarContent
 * updates it as the list scrolls. Each DayRow shows a date badge, the primary names in full and
 * the secondary names cut to one line with a "+n" counter; starred names carry an inline
 * notification icon.
 */
package org.welrerix.ui

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.Month
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import org.welrerix.base.util.formatDateTime
import org.welrerix.data.model.CalendarItem
import org.welrerix.data.model.NameItem
import org.welrerix.ui.settings.SettingsActivity
import org.welrerix.ui.starred.StarredNameDaysActivity
import org.welrerix.ui.theme.DefaultAppBarTheme
import org.welrerix.ui.theme.WelrerixTheme
import org.welrerix.ui.theme.forWeekday
import unnamed.toDp

/**
 * Hosts the calendar UI and opens the day details, starred and settings screens from its
 * callbacks; all screen state lives in MainViewModel.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Scoped to this activity, so the view model and its date receiver outlive configuration
     * changes and end when the activity finishes.
     */
    private val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; the calendar list adds the navigation bar inset as
        // bottom content padding so the last rows stay visible.
        enableEdgeToEdge()
        setContent {
            WelrerixTheme {
                CalendarScreen(
                    model = viewModel,
                    onDayClick = { startDayDetailsActivity(it.date) },
                    onOpenSettings = ::startSettingActivity,
                    onOpenStarredEvents = ::startStarredEvents
                )
            }
        }
    }

    /**
     * The date is passed as a Serializable extra under the key "date", so the receiving activity
     * has to read it with that key and type.
     */
    private fun startDayDetailsActivity(date: LocalDate) {
        val intent = Intent(this@MainActivity, DayDetailsActivity::class.java).apply {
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

/**
 * Connects the view model to the stateless screen. State is collected as Compose state, so each
 * new CalendarUiState recomposes the screen, and the semantics flag lets UI automation find test
 * tags, such as the list's, as resource ids.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CalendarScreen(
    model: MainViewModel,
    onDayClick: (CalendarItem) -> Unit,
    onOpenSettings: () -> Unit,
    onOpenStarredEvents: () -> Unit,
) {
    val uiState: CalendarUiState by model.uiState.collectAsState()

    CalendarScreen(
        uiState = uiState,
        onDayClick = onDayClick,
        onOpenSettings = onOpenSettings,
        onJumpToToday = model::jumpToToday,
        onJumpedToDate = model::onJumpedToDay,
        onOpenStarredEvents = onOpenStarredEvents,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
    )
}

@Composable
private fun CalendarScreen(
    uiState: CalendarUiState,
    onDayClick: (CalendarItem) -> Unit,
    onOpenSettings: () -> Unit,
    onJumpToToday: () -> Unit,
    onJumpedToDate: () -> Unit,
    onOpenStarredEvents: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Starts at today's month and afterwards changes only through the scroll callback
            // below, because remember without a key ignores later changes of uiState.today.
            var monthInToolbar: Month by remember { mutableStateOf(uiState.today.month) }

            MainAppBar(
                month = monthInToolbar,
                onJumpToToday = onJumpToToday,
                onOpenSettings = onOpenSettings,
                onOpenStarredEvents = onOpenStarredEvents,
            )

            CalendarContent(
                calendarItems = uiState.calendarItems,
                onDayClick = onDayClick,
                onScrolledToDate = { monthInToolbar = it.month },
                onJumpedToDate = onJumpedToDate,
                jumpToDate = uiState.jumpToDate,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainAppBar(
    month: Month,
    onJumpToToday: () -> Unit,
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier,
    onOpenStarredEvents: () -> Unit,
) {
    val context = LocalContext.current
    // Kept as local UI state; it is reset on dismissal and also before settings open, so the menu
    // is closed on return.
    var isMenuExpanded by remember {
        mutableStateOf(false)
    }
    DefaultAppBarTheme {
        // The title uses day 1 of the given month in the current year, so withMonth never has to
        // clamp the day (31 January moved to February would clamp). The flags print the month
        // alone, with no day or year.
        TopAppBar(
            modifier = modifier,
            title = {
                Text(
                    text = formatDateTime(
                        LocalDate.now().withDayOfMonth(1).withMonth(month.value),
                        context,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_NO_YEAR,
                    )
                )
            },
            actions = {
                IconButton(onClick = onJumpToToday) {
                    Icon(Icons.Default.DateRange, contentDescription = null)
                }
                IconButton(onClick = onOpenStarredEvents) {
                    Icon(Icons.Default.Star, contentDescription = null)
                }
                Box {
                    IconButton(onClick = { isMenuExpanded = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = isMenuExpanded,
                        onDismissRequest = { isMenuExpanded = false },
                    ) {
                        DropdownMenuItem(
                            text = { Text("Settings") },
                            leadingIcon = { Icon(Icons.Default.Settings, contentDescription = null) },
                            onClick = {
                                isMenuExpanded = false
                                onOpenSettings()
                            },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Draws the day list, reports the month at the top of the list and carries out one-off jumps
 * requested through jumpToDate. With an empty list nothing is drawn and no effects start, so the
 * indexing below never runs on an empty list.
 */
@Composable
fun CalendarContent(
    calendarItems: List<CalendarItem>,
    onDayClick: (CalendarItem) -> Unit,
    onScrolledToDate: (LocalDate) -> Unit,
    onJumpedToDate: () -> Unit,
    jumpToDate: LocalDate?,
) {
    if (calendarItems.isEmpty()) {
        return
    }
    // Opens on today's row; the initial index is read only when the list state is first created.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = calendarItems.indexOfFirst { it.isToday }
    )

    // One measurer is shared by all rows, so its layout cache serves every SecondaryNamesText; the
    // cache size scales with the list, for example 365 items give 36 entries.
    val textMeasurer = rememberTextMeasurer(calendarItems.size / 10)
    val bottom = WindowInsets.navigationBars.asPaddingValues()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(CALENDAR_LAZY_COLUMN_TAG),
        state = lazyListState,
        contentPadding = bottom,
    ) {
        // Keys from item ids tie row state and scroll position to the same day when the list is
        // replaced.
        items(
            items = calendarItems,
            key = { it.id },
        ) { item ->
            DayRow(
                item = item,
                textMeasurer = textMeasurer,
                modifier = Modifier.clickable { onDayClick(item) },
            )
        }
    }

    // Keyed on the list state, so the collector lives as long as the list. collectLatest drops
    // stale indexes, and each change of the first visible row reports that row's date, which the
    // screen turns into the toolbar month.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemIndex }.collectLatest { index ->
            onScrolledToDate(calendarItems[index].date)
        }
    }

    if (jumpToDate != null) {
        // The effect enters composition when jumpToDate becomes non-null and leaves when the view
        // model clears it, so the Unit key gives one scroll per request; onJumpedToDate clears the
        // request only after the scroll has finished.
        LaunchedEffect(Unit) {
            val index = calendarItems.indexOfFirst { it.date == jumpToDate }
            lazyListState.scrollToItem(index)
            onJumpedToDate()
        }
    }
}

/**
 * Lays out one day. The left column holds the day number on a weekday-coloured badge above the
 * short weekday name; the right column holds the primary names in full and the secondary names on
 * one line.
 */
@Composable
fun DayRow(
    item: CalendarItem,
    textMeasurer: TextMeasurer,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same colour fills the badge and the today dot, so the dot matches the weekday.
            val dateColor = MaterialTheme.colorScheme.forWeekday(item.date.dayOfWeek)
            Text(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .background(dateColor, RoundedCornerShape(6.dp))
                    .width(32.sp.toDp())
                    .padding(vertical = 2.dp)
                    .drawBehind {
                        // Show circle if today
                        if (item.isToday)
                            // The dot sits 8dp left of the badge, outside its bounds, with a 3dp
                            // radius and centred vertically; drawBehind does not clip, so the dot
                            // shows in the row's padding.
                            drawCircle(
                                color = dateColor,
                                radius = 3.dp.toPx(),
                                center = Offset(
                                    -(8.dp.toPx()),
                                    size.height / 2
                                )
                            )
                    },
                text = item.date.dayOfMonth.toString(),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Short weekday name in the default locale, in upper case, kept on one line at the
            // badge's width.
            Text(

                modifier = Modifier.width(32.sp.toDp()),
                text = item.date.dayOfWeek.getDisplayName(
                    java.time.format.TextStyle.SHORT,
                    Locale.getDefault()
                ).uppercase(),
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Built once per row composition; its key must match the one appendInlineContent writes,
        // or the icon is not drawn.
        val inlineContent = remember {
            mapOf(
                Pair(NOTIFICATION_ICON_INLINE_KEY, notificationIconTextContent())
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Primary names use the same builder as secondary names, but they are shown in full
            // and may wrap.
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = getAnnotatedSecondaryNamesString(item.primaryNames),
                style = MaterialTheme.typography.bodyLarge,
                inlineContent = inlineContent,
            )

            SecondaryNamesText(
                nameItems = item.secondaryNames,
                textStyle = MaterialTheme.typography.bodyMedium,
                textMeasurer = textMeasurer,
            )
        }
    }
}

/**
 * Fits the secondary names on one line. The full text is measured at the available width with the
 * shared measurer; if it overflows, the text is cut at a name boundary and a "  +n" counter for
 * the hidden names is appended.
 */
@Composable
fun SecondaryNamesText(
    nameItems: List<NameItem>,
    textStyle: TextStyle,
    textMeasurer: TextMeasurer,
) {
    val fullText: AnnotatedString =
        getAnnotatedSecondaryNamesString(nameItems)

    BoxWithConstraints {
        val density: Density = LocalDensity.current
        // BoxWithConstraints supplies the width this text gets; it is converted to pixels because
        // Constraints are in pixels.
        val widthPx: Int = with(density) { maxWidth.roundToPx() }

        // Each icon annotation gets the same placeholder size the Text uses, so the measurement
        // matches what is drawn.
        val textLayoutResult: TextLayoutResult = textMeasurer.measure(
            text = fullText,
            style = textStyle,
            maxLines = 1,
            placeholders = fullText
                .getStringAnnotations(0, fullText.length)
                .map {
                    AnnotatedString.Range(
                        notificationIconPlaceholder(),
                        it.start,
                        it.end
                    )
                },
            constraints = Constraints(maxWidth = widthPx),
        )
        val text: AnnotatedString = if (!textLayoutResult.multiParagraph.didExceedMaxLines) {
            fullText
        } else {
            // The right edge and the visible end of the first line show where the cut falls and
            // how much room is left.
            val lineRight = textLayoutResult.getLineRight(0)
            val lineEnd = textLayoutResult.getLineEnd(0, true)

            // If the space after the first line still fits the counter, the text keeps all but the
            // last visible character. Otherwise it is cut back to the last comma before the end of
            // the line; with no such comma, coerceAtLeast gives an empty prefix.
            val truncatedText = if (widthPx >= lineRight + getPlusCounterWidth(
                    textMeasurer, textStyle
                )
            ) {
                fullText.subSequence(0, lineEnd - 1)
            } else {
                fullText.subSequence(
                    0, fullText.lastIndexOf(',', lineEnd - 2).coerceAtLeast(0)
                )
            }

            // Names kept are counted from the separators; text without a separator counts as none
            val commaCount: Int = truncatedText.count { it == ',' }
            // For example, a kept "Anna, Ben" has one comma, so two names count as shown, and with
            // five names the counter reads "  +3".
            val shownCount: Int = if (commaCount >= 1) commaCount + 1 else 0

            buildAnnotatedString {
                append(truncatedText)
                // Two spaces separate the counter from the last kept name.
                append("  +" + (nameItems.size - shownCount))
            }
        }
        // Clip cuts off any remaining overflow instead of adding an ellipsis.
        Text(
            text = text,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = textStyle,
            inlineContent = remember {
                mapOf(
                    Pair(NOTIFICATION_ICON_INLINE_KEY, notificationIconTextContent())
                )
            }
        )
    }
}

/**
 * Measures the literal " +55" in the given style, adds 10% and truncates to whole pixels; a
 * measured 40.0px returns 44.
 */
fun getPlusCounterWidth(
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
): Int {
    return (textMeasurer.measure(
        buildAnnotatedString {
            append(" +55")
        }, textStyle
    ).getLineRight(0) * 1.1f).toInt()
}

/**
 * Passes the composition's context to formatDateTime with flags for an abbreviated month and no
 * year.
 */
@Composable
internal fun formatWeekHeader(date: LocalDate): String =
    formatDateTime(
        date,
        LocalContext.current,
        DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR,
    )

/**
 * Joins names with ", " between neighbours only, and puts an inline-content marker before each
 * starred name for Text to replace with the notification icon. For [A, B*] the result is "A, " +
 * icon + "B"; an empty list gives an empty string.
 */
fun getAnnotatedSecondaryNamesString(nameItems: List<NameItem>) : AnnotatedString {
    return buildAnnotatedString {
        nameItems.forEachIndexed { index, nameItem ->
            if (nameItem.isStarred) {
                appendInlineContent(NOTIFICATION_ICON_INLINE_KEY)
            }
            append(
                nameItem.name
            )
            if (index != nameItems.size - 1) {
                append(", ")
            }
        }
    }
}

/**
 * 16sp by 20sp, centred on the text line; SecondaryNamesText measures with this same size, so a
 * change here applies to both measurement and drawing.
 */
private fun notificationIconPlaceholder(): Placeholder =
    Placeholder(
        width = 16.sp,
        height = 20.sp,
        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
    )

/**
 * Draws the notification icon inside the placeholder's box; the default argument builds a new
 * placeholder of the shared size.
 */
private fun notificationIconTextContent(
    placeholder: Placeholder = notificationIconPlaceholder()
): InlineTextContent =
    InlineTextContent(placeholder) {
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = null,
        )
    }

/**
 * Exposed as a resource id through testTagsAsResourceId for UI tests.
 */
private const val CALENDAR_LAZY_COLUMN_TAG = "calendarLazyColumn"

/**
 * Links the annotations added by getAnnotatedSecondaryNamesString to the inline content maps in
 * DayRow and SecondaryNamesText.
 */
private const val NOTIFICATION_ICON_INLINE_KEY = "notificationIcon"
