package org.welrerix.widget.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.welrerix.widget.R

/**
 * Content of the save button in the widget configuration screen.
 */
internal object SaveButton {
    /**
     * Upper-cased at runtime with the invariant locale, so the save string resource stays in
     * normal case.
     */
    val content: @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(R.string.save).uppercase())
    }
}
