package org.welrerix.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import org.welrerix.data.model.NameWithGender
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.WelrerixTheme

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    /**
     * Created lazily and kept across configuration changes, so the search results stay while the
     * activity is recreated.
     */
    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            WelrerixTheme {
                SearchScreen(
                    viewModel = viewModel,
                    onBackSelected = {
                        finish()
                    },
                    onNameSelected = ::onNameClick,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }

    internal fun onNameClick(name: NameWithGender) {
        // Finishing first takes the search screen off the back stack, so leaving the details does
        // not return to these results.
        finish()
        startActivity(NameDetailsActivity.getIntent(this, name.name, name.gender))
    }
}
