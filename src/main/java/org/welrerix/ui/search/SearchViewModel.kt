/*
 * Turns the query kept in SavedStateHandle into a result list: a collector started at creation
 * watches the saved query and writes repository results, or an empty list, into uiState. Because
 * the query lives in saved state, it survives process recreation and the search reruns from it.
 */
package org.welrerix.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.welrerix.base.di.AppCoroutineDispatchers
import org.welrerix.data.repository.NameInfoRepository

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val nameInfoRepository : NameInfoRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * the query of the search screen
     */
    private val query = savedStateHandle.getStateFlow(key = "query", initialValue = "")

    /**
     * the ViewModel state, based on the query
     */
    val uiState = MutableStateFlow(SearchUiState())

    init {
        /**
         * before the query, the minimum requested length of 2 is checked;
         * shorter or blank queries clear the results
         */
        viewModelScope.launch(dispatchers.database) {
            query
                .collect {
                    if (it.isNotBlank() && it.trim().length >= 2) {
                        val searchResults = nameInfoRepository.searchForName(it)
                        uiState.update { state ->
                            state.copy(
                                searchResults = searchResults
                            )
                        }
                    } else {
                        uiState.update { state ->
                            state.copy(
                                searchResults = emptyList()
                            )
                        }

                    }
                }
        }
    }

    /**
     * Setting writes the saved-state key, which the flow above emits to start a search.
     */
    var queryText: String
        get() = query.value
        set(value) = savedStateHandle.set("query", value)
}
