/*
 * Launches the given request in viewModelScope and returns its Job, which is cancelled when the
 * view model is cleared.
 */
package app.api.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs the market-news request of the news tab in this view model's scope.
 */
class NewsViewModel : ViewModel() {

    fun call(request: NewsRequest) = viewModelScope.launch { request() }
}
