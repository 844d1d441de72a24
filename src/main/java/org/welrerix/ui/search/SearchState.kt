package org.welrerix.ui.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds a TextFieldValue, so the cursor and selection stay with the text.
 */
class SearchState(query: TextFieldValue) {
    /**
     * this is the UI representation of the query, which is immediately updated and therefore
     * has the current text to be shown in the search view
     */
    var query by mutableStateOf(query)
}
