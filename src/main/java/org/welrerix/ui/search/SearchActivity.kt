/*
 * Builds a Compose search screen: a top bar holding a pill-shaped text field, and a list of
 * matching names, each marked by a gender-coloured dot. The typed text lives in a remembered
 * SearchState. SearchScreen copies each new text into SearchViewModel.queryText, which drives the
 * repository search, and collects uiState to fill the list. Each result row bolds as many leading
 * letters of the name as the query has characters. Tapping a row closes this activity and opens
 * the details screen for that name and gender.
 */
package org.welrerix.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import org.welrerix.R
import org.welrerix.data.model.NameWithGender
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.DefaultAppBarTheme
import org.welrerix.ui.theme.WelrerixTheme
import org.welrerix.ui.theme.forGender

/**
 * Hosts the search screen; the view model is scoped to this activity, so its query and results
 * outlive a configuration change.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why the top bar below takes the status
        // bar insets itself.
        enableEdgeToEdge()

        setContent {
            WelrerixTheme {
                SearchScreen(
                    viewModel = viewModel,
                    onBackPress = {
                        finish()
                    },
                    onNameClick = ::onNameClick,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }

    /**
     * The search activity finishes before the details activity is launched, so it is not kept on
     * the back stack and back from details skips it.
     */
    internal fun onNameClick(name: NameWithGender) {
        finish()
        startActivity(NameDetailsActivity.getIntent(this, name.name, name.gender))
    }
}

/**
 * Every entry is laid over the same matched range, so adding another style here stacks it onto the
 * bold.
 */
private val HighlightStyles = listOf(
    SpanStyle(fontWeight = FontWeight.ExtraBold),
)

/**
 * Stateless field: the caller owns the query and applies edits through onQueryChange and
 * onClearQuery. It shows a hint while the text is empty and a clear button otherwise, and it takes
 * keyboard focus when the window has focus.
 */
@Composable
fun SearchTextField(
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onClearQuery: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    // Remembered so recompositions reuse one options object; words start with capitals and
    // autocorrect is off, since the field is used to type names.
    val keyboardOptions = remember {
        KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            autoCorrectEnabled = false,
        )
    }
    val window = LocalWindowInfo.current
    // Focus the text field whenever the window gains focus
    LaunchedEffect(Unit) {
        snapshotFlow { window.isWindowFocused }.collectLatest { isWindowFocused ->
            if (isWindowFocused) {
                focusRequester.requestFocus()
            }
        }
    }

    // The 56dp height minus 8dp top and bottom padding leaves a 40dp pill; RoundedCornerShape(50)
    // is a 50 percent corner radius, so both ends are fully round.
    Surface(
        modifier = modifier.then(Modifier.height(56.dp).padding(top = 8.dp, end = 16.dp, bottom = 8.dp)),
        shape = RoundedCornerShape(50),
        color = Color(0xFFF5F5F5),
    ){

        // The clear icon takes its tint from this content colour.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant
        ) {



            Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
                // The hint sits beneath the text field in the same Box and only while the text is
                // empty, so it vanishes with the first character and returns after clearing.
                if (query.text.length == 0) {
                    SearchHint(modifier.padding(start = 24.dp, end = 8.dp))
                }

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the field all the width left over once the clear button is
                    // placed.
                    BasicTextField(
                        value = query,
                        onValueChange = onQueryChange,
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester)
                            .padding(start = 24.dp, end = 8.dp),
                        singleLine = true,
                        keyboardOptions = keyboardOptions,
                    )

                    // The clear button only exists for non-empty text; in AppBar its callback
                    // resets the query to an empty value, which brings the hint back and empties
                    // the results.
                    if (query.text.length > 0) {
                        IconButton(
                            onClick = onClearQuery
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Cancel,
                                contentDescription = "",
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one result as a full-width NameItem.
 */
@Composable
fun ResultRow(
    name: NameWithGender,
    searchText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NameItem(
        modifier = Modifier.fillMaxWidth(),
        name = name,
        searchText = searchText,
        onClick = onClick,
    )
}

/**
 * A clickable row with a gender-coloured dot followed by the name, its leading letters bolded.
 */
@Composable
private fun NameItem(
    name: NameWithGender,
    searchText: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val genderColor = MaterialTheme.colorScheme.forGender(name.gender)
    // indices of the query runs from 0 to its length minus one, so the bold covers the name's
    // first n characters, n being the query length; the name is not searched for the query.
    // Example: query "ann" gives 0..2, and "Hannah" shows "Han" in bold. An empty query gives
    // 0..-1, which styles nothing.
    val matchingSpan = searchText.indices

    Row(
        modifier = modifier.clickable { onClick() }.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // drawCircle's default radius is half the smaller side, so the dot fills the 24dp square.
        Canvas(modifier = Modifier.size(24.dp)) { drawCircle(genderColor) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name.name.highlighted(matchingSpan, HighlightStyles),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
    }
}

/**
 * Wires the pieces together: the bar edits a local SearchState, an effect pushes its text into the
 * view model, and the list shows whatever uiState holds.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    onBackPress: () -> Unit,
    onNameClick: (name: NameWithGender) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {

            // Created here and passed down so that the bar and the effect at the end of this
            // Column read and write the same query.
            val searchState = rememberSearchState()
            AppBar(
                onBackPress = onBackPress,
                state = searchState
            )



            // collectAsState recomposes the list each time the view model publishes a new result
            // list.
            val uiState by viewModel.uiState.collectAsState()
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
            ) {
                // searchText comes from viewModel.queryText, the last text the effect below
                // pushed, not the field's live state.
                items(uiState.searchResults) { name ->
                    ResultRow(
                        name = name,
                        searchText = viewModel.queryText,
                        onClick = { onNameClick(name) },
                    )
                }
            }

            // Keyed on the text alone, so cursor or selection moves that leave the text unchanged
            // do not restart it; each new text is written to saved state, which starts the view
            // model's search.
            LaunchedEffect(searchState.query.text) {
                viewModel.queryText = searchState.query.text
            }
        }
    }
}

/**
 * If no state is passed, the default remembers a private SearchState that nothing outside this bar
 * can read; SearchScreen passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    onBackPress: () -> Unit,
    state: SearchState = rememberSearchState(),
    modifier: Modifier = Modifier,
) {
    DefaultAppBarTheme {
        TopAppBar(
            title = {
                SearchBar(
                    query = state.query,
                    onQueryChange = { state.query = it },
                    onClearQuery = { state.query = TextFieldValue("") }
                )
            },
            windowInsets = WindowInsets.statusBars,
            modifier = modifier,
            navigationIcon = {
                IconButton(
                    modifier = Modifier.padding(start = 2.dp),
                    onClick = { onBackPress() },
                ) {
                    // The arrow is auto-mirrored, so it flips in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = "Back",
                    )
                }
            }
        )
    }
}

/**
 * Lays the text field out in a full-width row.
 */
@Composable
fun SearchBar(
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onClearQuery: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchTextField(
            query = query,
            onQueryChange = onQueryChange,
            onClearQuery = onClearQuery,
            modifier = modifier.weight(1f),
        )
    }
}

/**
 * Grey hint text taken from string resources and vertically centred in the space it is given.
 */
@Composable
private fun SearchHint(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxSize().padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.search_hint),
            color = Color(0xFF757575),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * remember has no keys, so the query argument is used only on first composition; different
 * arguments passed later do not replace the stored state.
 */
@Composable
fun rememberSearchState(
    query: TextFieldValue = TextFieldValue(""),
    focused: Boolean = false,
): SearchState {
    return remember {
        SearchState(
            query = query,
        )
    }
}

// Applies every style to the characters covered by the range
fun String.highlighted(range: IntRange, styles: List<SpanStyle>): AnnotatedString {
    // AnnotatedString takes an exclusive end, so the inclusive range's last index is raised by
    // one; 0..2 becomes start 0, end 3.
    val builder = AnnotatedString.Builder(this)
    for (style in styles) {
        builder.addStyle(style, range.first, range.last + 1)
    }
    return builder.toAnnotatedString()
}
