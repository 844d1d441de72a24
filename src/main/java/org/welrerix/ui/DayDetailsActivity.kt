package org.welrerix.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import org.welrerix.data.model.Gender
import org.welrerix.ui.namedetails.NameDetailsActivity
import org.welrerix.ui.theme.WelrerixTheme

@AndroidEntryPoint
class DayDetailsActivity : Hilt_DayDetailsActivity() {

    private lateinit var viewModel: DayDetailsViewModel

    @Inject
    lateinit var viewModelFactory: DayDetailsViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContent so the Compose content is laid out edge to edge from the first
        // frame.
        enableEdgeToEdge()

        // The launching intent must carry a LocalDate under "date"; a missing or different extra
        // makes this cast throw and the activity fails to start.
        val date = intent.getSerializableExtra("date") as LocalDate

        // The provider keeps the view model across configuration changes, so the factory, and the
        // date passed to it, is only used when none exists yet.
        viewModel = ViewModelProvider(
            this,
            DayDetailsViewModel.provideFactory(viewModelFactory, date)
        )[DayDetailsViewModel::class.java]

        setContent {
            WelrerixTheme {
                DayDetailsScreen(
                    viewModel = viewModel,
                    onClose = { finish() },
                    onItemClicked = ::startNameDetailsActivity,
                    onStarChanged = { name, starred ->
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

    companion object
}
