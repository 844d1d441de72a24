/*
 * Immutable snapshot of the names to list, empty by default.
 */
package org.welrerix.ui.search

import org.welrerix.data.model.NameWithGender

data class SearchUiState(
    val searchResults: List<NameWithGender> = emptyList()
)
