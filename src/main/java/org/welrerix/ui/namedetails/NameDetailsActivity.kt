/*
 * Shows the details screen for one name. The activity reads the name and gender extras, applies a
 * gender-specific theme, and hosts Compose content bound to a NameDetailsViewModel built for that
 * name. NameDetailsScreen collects the view model's state flow, and once it has a value
 * NameDetailsContent lays out the name-day list followed by optional text sections. A star toggle
 * travels up from NameDayRow through NameDays and the screen to the activity's lambda, which calls
 * setStarred on the view model. The rows redraw only when new state arrives, and the only local UI
 * state is the primary-only filter flag in NameDays.
 */
package org.welrerix.ui.namedetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.core.content.IntentCompat
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import org.welrerix.R
import org.welrerix.base.util.formatDateTime
import org.welrerix.data.model.DetailedNameInfo
import org.welrerix.data.model.Gender
import org.welrerix.data.repository.ClassifiedNameDayDateModel
import org.welrerix.ui.ClassifierIcon
import org.welrerix.ui.theme.DefaultAppBarTheme
import org.welrerix.ui.theme.GenderBasedTheme
import org.welrerix.ui.theme.amber600
import javax.inject.Inject

@AndroidEntryPoint
class NameDetailsActivity : Hilt_NameDetailsActivity() {
    companion object {
        /**
         * Builds the launch intent. Both extras are required, because onCreate and the viewModel
         * factory call requireNotNull on them and throw if either is missing. Gender is stored as
         * a Serializable and read back as one.
         */
        fun getIntent(context: Context, name: String, gender: Gender) =
            Intent(context, NameDetailsActivity::class.java).apply {
                putExtra("name", name)
                putExtra("gender", gender)
            }
    }

    /**
     * Must be set before viewModel is first read, or the lateinit access throws.
     */
    @Inject lateinit var nameDetailsViewModelFactory: NameDetailsViewModelFactory

    /**
     * This is lazy, so the factory runs on first access, which here happens inside setContent
     * after super.onCreate. The ViewModel store keeps the instance across configuration changes,
     * so the name extra is read only when no instance exists yet.
     */
    private val viewModel: NameDetailsViewModel by viewModels {
        NameDetailsViewModel.provideFactory(
            nameDetailsViewModelFactory,
            this,
            name = requireNotNull(intent.getStringExtra("name"))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gender is read before super.onCreate because the theme chosen next depends on it. A
        // missing gender extra throws here.
        val gender = requireNotNull(IntentCompat.getSerializableExtra(intent, "gender", Gender::class.java))
        // setTheme must run before super.onCreate so that the window and any views are created
        // with the gender-specific style.
        setTheme(getThemeResource(gender))
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars. The app bar and the scroll column add the
        // status-bar and navigation-bar insets themselves.
        enableEdgeToEdge()

        setContent {
            GenderBasedTheme(gender = gender) {
                NameDetailsScreen(
                    viewModel,
                    onBackPress = { finish() },
                    onStarredChange = { date, isStarred -> viewModel.setStarred(date, isStarred) },
                    modifier = Modifier.fillMaxHeight()
                )
            }

        }
    }
}

/**
 * Shows one date row: classifier icon, formatted date taking the remaining width, and a bell
 * toggle. A tap reports the opposite of the current isStarred. The icon and its amber tint change
 * only when new state arrives with the updated flag.
 */
@Composable
private fun NameDayRow(
    onStarredChange: (LocalDate /* nameDay */, Boolean /* isStarred */) -> Unit,
    nameDay: ClassifiedNameDayDateModel,
    gender: Gender
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClassifierIcon(
            gender = gender,
            isPrimary = nameDay.isPrimary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            formatDateTime(
                date = nameDay.date,
                context = LocalContext.current,
                flags = FORMAT_SHOW_DATE
            ),
            modifier = Modifier.weight(1f)
        )
        IconButton(
            onClick = { onStarredChange(nameDay.date, !nameDay.isStarred) },
            modifier = Modifier.offset(x = 6.dp),
        ) {
            Icon(
                if (nameDay.isStarred) Icons.Filled.Notifications else Icons.Filled.NotificationsNone,
                stringResource(R.string.cd_star),
                tint = if (nameDay.isStarred) amber600 else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * Shows a header row with an optional primary-only filter, then one NameDayRow for each date that
 * passes the filter.
 */
@Composable
private fun NameDays(
    list: List<ClassifiedNameDayDateModel>,
    onStarredChange: (LocalDate /* nameDay */, Boolean /* isStarred */) -> Unit,
    info: DetailedNameInfo
) {
    val primaryCount = list.count { it.isPrimary }
    // The filter appears only when there are more than five dates and they mix primary and
    // non-primary ones. For example, 6 dates with 2 primary gives true, while 6 dates all primary,
    // or 5 mixed dates, gives false.
    val filterNeeded = list.size > 5 && primaryCount > 0 && primaryCount < list.size
    // This uses remember, not rememberSaveable, so the flag resets to false on a configuration
    // change or when this composable leaves composition.
    var showPrimaryOnly by remember { mutableStateOf(false) }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The header is weighted with fill set to false. The filter is measured first, and the
        // header takes only the width that is left, without stretching. Both children align by
        // baseline.
        PlainSectionHeader(
            text = stringResource(R.string.name_days_label),
            modifier = Modifier
                .weight(1f, false)
                .alignByBaseline()
        )
        if (filterNeeded) {
            // The whole pill-shaped row is the click target, so a tap on the text or on the box
            // toggles the flag. requiredHeight keeps the row at the button minimum height.
            Row(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(percent = 50))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = MaterialTheme.colorScheme.primary),
                        onClick = { showPrimaryOnly = !showPrimaryOnly }
                    )
                    .requiredHeight(ButtonDefaults.MinHeight)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .alignByBaseline(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange is null, so the box itself is not interactive and does not take
                // taps meant for the parent row's clickable.
                Checkbox(
                    checked = showPrimaryOnly,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
                )
                Spacer(Modifier.size(2.dp))
                Text(
                    text = stringResource(R.string.primary_name_days_only),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item is kept unless primary-only is on and the item is not primary. For example,
        // with the flag on, the dates primary, secondary, primary render two rows.
        list.filter { !(showPrimaryOnly && !it.isPrimary) }
            .forEach { nameDay ->
                NameDayRow(
                    onStarredChange = onStarredChange,
                    nameDay = nameDay,
                    gender = info.gender
                )
            }
    }
}

/**
 * Lays out a scrollable body: name days first, then commonness, then the origin, related,
 * opposite-gender, foreign and nickname sections. Each of these sections shows only when its text
 * is non-empty and ends with its own spacer.
 */
@Composable
fun NameDetailsContent(
    onStarredChange: (LocalDate /* date */, Boolean /* isStarred */) -> Unit,
    nameDetailsState: NameDetailsState
) {

    // Destructures in the declaration order of NameDetailsState: nameInfo, then nameDays.
    val (info, list) = nameDetailsState
    val scrollState = rememberScrollState()
    // The navigation-bar padding sits inside the scroll modifier, so it becomes part of the
    // scrolled content and the last section can scroll clear of the bar.
    Column(
        Modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp)
            .padding(WindowInsets.navigationBars.asPaddingValues())
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        NameDays(list, onStarredChange, info)

        Spacer(modifier = Modifier.height(24.dp))

        SectionHeader(text = stringResource(R.string.commonness_label))
        // commonness is 1-based: the value 1 selects array index 0. A value of 0, or one above the
        // array length, throws an index exception.
        SectionText(stringArrayResource(R.array.commonness_orig)[info.commonness - 1])

        Spacer(modifier = Modifier.height(24.dp))

        if (info.origin.isNotEmpty()) {
            SectionHeader(text = stringResource(R.string.name_origin_label))
            // The origin, related, opposite-gender and foreign texts carry <br/> markers that
            // become line breaks here. Nicknames are shown as they are.
            SectionText(replaceLineSeparators(info.origin))
            Spacer(modifier = Modifier.height(24.dp))
        }

        if (info.relatedNames.isNotEmpty()) {
            SectionHeader(text = stringResource(R.string.related_names_label))
            SectionText(replaceLineSeparators(info.relatedNames))
            Spacer(modifier = Modifier.height(24.dp))
        }

        if (info.oppositeNames.isNotEmpty()) {
            // Labels the other gender: a MALE name gets the female-equivalent header, and any
            // other gender gets the male one.
            val resource =
                if (info.gender == Gender.MALE) R.string.female_equivalent else R.string.male_equivalent
            SectionHeader(text = stringResource(resource))
            SectionText(replaceLineSeparators(info.oppositeNames))
            Spacer(modifier = Modifier.height(24.dp))
        }

        if (info.foreignNames.isNotEmpty()) {
            SectionHeader(text = stringResource(R.string.foreign_equivalents_label))
            SectionText(replaceLineSeparators(info.foreignNames))
            Spacer(modifier = Modifier.height(24.dp))
        }

        if (info.nicknames.isNotEmpty()) {
            SectionHeader(text = stringResource(R.string.nick_names_label))
            SectionText(info.nicknames)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The title comes straight from viewModel.name, so it shows at once. The body stays empty while
 * state is null, that is, until both upstream flows have emitted.
 */
@Composable
fun NameDetailsScreen(
    viewModel: NameDetailsViewModel,
    onBackPress: () -> Unit,
    onStarredChange: (LocalDate /* date */, Boolean /* isStarred */) -> Unit,
    modifier: Modifier
) {
    Surface(modifier = modifier) {
        val state by viewModel.state.collectAsState(initial = null)
        Column {
            MainAppBar(viewModel.name, onBackPress)
            state?.let { NameDetailsContent(onStarredChange, it) }
        }
    }
}

/**
 * Wraps the bar in DefaultAppBarTheme inside the gender theme. The back arrow is the auto-mirrored
 * variant, so it flips in right-to-left layouts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainAppBar(name: String, onBackPress: () -> Unit, modifier: Modifier = Modifier) {
    DefaultAppBarTheme {
        TopAppBar(
            title = { Text(name) },
            modifier = modifier,
            navigationIcon = {
                IconButton(onClick = onBackPress) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
                }
            },
            // Keeps the app bar clear of the status bar
            windowInsets = WindowInsets.statusBars
        )
    }
}

/**
 * Adds 8dp below the header. NameDays calls PlainSectionHeader directly because it needs baseline
 * alignment inside a Row and places its own spacer.
 */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    PlainSectionHeader(
        text = text,
        modifier = modifier.padding(bottom = 8.dp)
    )
}

/**
 * Shows body text with a line height of 1.5 times the font size.
 */
@Composable
fun SectionText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        lineHeight = 1.5.em
    )
}

@Composable
fun PlainSectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.headlineSmall
    )
}

/**
 * Returns the XML theme that onCreate applies before the Compose content. The when has no else
 * branch, so every Gender value needs a mapping here.
 */
internal fun getThemeResource(gender: Gender): Int = when (gender) {
    Gender.MALE -> R.style.Theme_Welrerix_NameDetails_Male
    Gender.FEMALE -> R.style.Theme_Welrerix_NameDetails_Female
}

/**
 * Replaces each literal <br/> with the platform line separator and leaves any other markup as it
 * is.
 */
private fun replaceLineSeparators(s: String) = s.replace("<br/>", System.lineSeparator())
