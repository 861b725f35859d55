/*
 * Both methods return a fresh LiveData at once and fill it from a request launched in
 * viewModelScope. The request runs on the main thread and is cancelled when the view model is
 * cleared; each call starts an independent request.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.corporate.ScreenItem
import app.corporate.SearchResponse
import app.result.ApiResult
import kotlinx.coroutines.launch

/**
 * The stocks of one screener, and the screener.in company search.
 */
class DetailsViewModel : ViewModel() {

    fun getStockPage2(activity: Context, date: String, screenerId: String): MutableLiveData<ApiResult<SearchResponse>> {
        val result = MutableLiveData<ApiResult<SearchResponse>>()
        viewModelScope.launch { ScreenerDetailsRequest(result, activity, date, screenerId) }
        return result
    }

    fun searchStocks2(activity: Context, query: String): MutableLiveData<ApiResult<List<ScreenItem>>> {
        val result = MutableLiveData<ApiResult<List<ScreenItem>>>()
        viewModelScope.launch { ScreenerStocksRequest(result, activity, query) }
        return result
    }
}
