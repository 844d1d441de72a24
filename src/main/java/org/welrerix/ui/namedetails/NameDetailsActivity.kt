package org.welrerix.ui.namedetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import dagger.hilt.android.AndroidEntryPoint
import org.welrerix.data.model.Gender
import org.welrerix.ui.theme.GenderBasedTheme
import javax.inject.Inject

@AndroidEntryPoint
class NameDetailsActivity : Hilt_NameDetailsActivity() {
    companion object {
        fun getIntent(context: Context, name: String, gender: Gender) =
            Intent(context, NameDetailsActivity::class.java).apply {
                // Keys "name" and "gender" must match the reads in viewModel and onCreate.
                putExtra("name", name)
                putExtra("gender", gender)
            }
    }

    @Inject lateinit var nameDetailsViewModelFactory: NameDetailsViewModelFactory

    /**
     * Lazy, so the factory runs on first access and reads name from the intent then. A missing
     * extra throws.
     */
    private val viewModel: NameDetailsViewModel by viewModels {
        NameDetailsViewModel.provideFactory(
            nameDetailsViewModelFactory,
            this,
            name = requireNotNull(intent.getStringExtra("name"))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the activity was started without a Gender extra. getIntent always supplies
        // one.
        val gender = requireNotNull(IntentCompat.getSerializableExtra(intent, "gender", Gender::class.java))
        // Set before super.onCreate so the window is created with the gender's theme.
        setTheme(gender.getThemeResource())
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            GenderBasedTheme(gender = gender) {
                NameDetailsScreen(
                    viewModel,
                    onClose = { finish() },
                    setStarredForDate = { date, isStarred -> viewModel.setStarred(date, isStarred) },
                    modifier = Modifier.fillMaxHeight()
                )
            }

        }
    }
}
