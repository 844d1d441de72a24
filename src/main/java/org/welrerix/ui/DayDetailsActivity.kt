/*
 * Shows the names for one date, with a back arrow and a per-name star toggle. The activity reads
 * the date from its intent and builds a DayDetailsViewModel through the assisted factory. It then
 * hands the view model and its callbacks to DayDetailsScreen. The screen collects the view model's
 * name flow and draws one NameRow per entry. A row tap opens NameDetailsActivity, and a bell tap
 * sends the inverted starred flag back to the view model.
 */
package org.welrerix.ui

import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import org.welrerix.R
import org.welrerix.base.util.formatDateTime
import org.welrerix.data.model.Gender
import org.welrerix.data.model.NameInfoOnDate
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.DefaultAppBarTheme
import org.welrerix.ui.theme.WelrerixTheme
import org.welrerix.ui.theme.amber600
import org.welrerix.ui.theme.forGender

@AndroidEntryPoint
class DayDetailsActivity : Hilt_DayDetailsActivity() {

    private lateinit var viewModel: DayDetailsViewModel

    @Inject
    lateinit var viewModelFactory: DayDetailsViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Precondition: the launching intent must carry a LocalDate under "date"; a missing or
        // differently typed extra makes this cast throw.
        val date = intent.getSerializableExtra("date") as LocalDate

        // ViewModelProvider keeps the view model across configuration changes, so the factory's
        // date is used only when the first instance is created.
        viewModel = ViewModelProvider(
            this,
            DayDetailsViewModel.provideFactory(viewModelFactory, date)
        )[DayDetailsViewModel::class.java]

        setContent {
            WelrerixTheme {
                DayDetailsScreen(
                    viewModel = viewModel,
                    onBackPress = { finish() },
                    onNameClick = ::startNameDetailsActivity,
                    onStarredChange = { name, starred ->
                        viewModel.setStarred(name, starred)
                    },
                    modifier = Modifier.fillMaxHeight(),
                )
            }
        }
    }

    private fun startNameDetailsActivity(name: String, gender: Gender) {
        startActivity(NameDetailsActivity.getIntent(this, name, gender))
    }
}

/**
 * Draws a 20dp square with two bars split by a 2dp gap. At density 2 that is 40px with a 4px gap,
 * so each bar is 18px wide. The left bar spans x 0–18 and y 20–40, always in the gender colour.
 * The right bar spans x 22–40 over the full height and gets the gender colour only when isPrimary
 * is true. Otherwise it gets a 10%-alpha onSurface tint.
 */
@Composable
fun ClassifierIcon(
    gender: Gender,
    isPrimary: Boolean,
    modifier: Modifier = Modifier,
) {
    val activeColor = MaterialTheme.colorScheme.forGender(gender)
    val passiveColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
    // The gap is converted to pixels before the Canvas because sizes inside DrawScope are in
    // pixels.
    val gapPx = with(LocalDensity.current) { 2.dp.toPx() }

    // Left: half-height bar in the gender colour; right: full-height bar, highlighted only for primary names
    Canvas(modifier = modifier.size(20.dp)) {
        val sectionWidth = (size.width - gapPx) / 2

        drawRect(
            color = activeColor,
            topLeft = Offset(0f, size.height / 2),
            size = Size(sectionWidth, size.height / 2)
        )

        drawRect(
            color = if (isPrimary) activeColor else passiveColor,
            topLeft = Offset(sectionWidth + gapPx, 0f),
            size = Size(sectionWidth, size.height)
        )
    }
}

@Composable
internal fun DayDetailsScreen(
    viewModel: DayDetailsViewModel,
    onBackPress: () -> Unit,
    onNameClick: (name: String, gender: Gender) -> Unit,
    onStarredChange: (name: String, isStarred: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The initial empty list means the first frame shows only the app bar, until the flow emits.
    val nameInfoList by viewModel.nameInfo.collectAsState(initial = emptyList())

    Surface(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app bar takes the status-bar insets itself (windowInsets in MainAppBar), which
            // is needed because enableEdgeToEdge draws content behind the system bars.
            MainAppBar(date = viewModel.date, onBackPress = onBackPress)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(WindowInsets.navigationBars.asPaddingValues()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows appear in the order the repository emits them; nothing is sorted here.
                for (nameInfo in nameInfoList) {
                    NameRow(
                        onNameClick = onNameClick,
                        onStarredChange = onStarredChange,
                        nameInfo = nameInfo,
                    )
                }
            }
        }
    }
}

/**
 * A row tap opens the name's details, and the trailing bell toggles its starred state. The bell is
 * filled and amber when starred, or outlined at 50% onSurface alpha when not.
 */
@Composable
private fun NameRow(
    onNameClick: (name: String, gender: Gender) -> Unit,
    onStarredChange: (name: String, isStarred: Boolean) -> Unit,
    nameInfo: NameInfoOnDate,
) {
    Row(
        modifier = Modifier
            .clickable { onNameClick(nameInfo.name, nameInfo.gender) }
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ClassifierIcon(nameInfo.gender, nameInfo.isPrimary)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = nameInfo.name
        )
        IconButton(
            modifier = Modifier.offset(x = 6.dp),
            onClick = { onStarredChange(nameInfo.name, !nameInfo.isStarred) },
        ) {
            Icon(
                imageVector = if (nameInfo.isStarred) {
                    Icons.Filled.Notifications
                } else {
                    Icons.Filled.NotificationsNone
                },
                contentDescription = stringResource(id = R.string.cd_star),
                tint = if (nameInfo.isStarred) {
                    amber600
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(
                        alpha = 0.5f
                    )
                },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainAppBar(
    date: LocalDate,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DefaultAppBarTheme {
        TopAppBar(
            title = {
                MainAppBarTitle(
                    date = date,
                )
            },
            modifier = modifier,
            navigationIcon = {
                MainAppBarNavigationIcon(
                    onBackPress = onBackPress,
                )
            },
            windowInsets = WindowInsets.statusBars
        )
    }
}

@Composable
fun MainAppBarTitle(date: LocalDate) {
    // Only FORMAT_SHOW_DATE is passed, so the title shows the date without a time.
    Text(text = formatDateTime(date, LocalContext.current, DateUtils.FORMAT_SHOW_DATE))
}

@Composable
fun MainAppBarNavigationIcon(onBackPress: () -> Unit) {
    IconButton(onClick = onBackPress) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
    }
}
