/*
 * Both loaders create a fresh LiveData and launch the matching request in viewModelScope, where it
 * runs on the main thread and is cancelled with the view model. They return the LiveData at once
 * so the screen can observe Loading and the final result. Each call starts its own request.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.corporate.CorporateActionResponse
import app.corporate.DetailResponse
import app.result.ApiResult
import kotlinx.coroutines.launch

/**
 * The screener tiles of the home tab and the hot stocks of a sector.
 */
class ScreenerViewModel : ViewModel() {

    fun loadScreenerData(activity: Context, sectorId: String): MutableLiveData<ApiResult<CorporateActionResponse>> {
        val result = MutableLiveData<ApiResult<CorporateActionResponse>>()
        viewModelScope.launch { ScreenerDataRequest(result, activity, sectorId)() }
        return result
    }

    fun loadedData(activity: Context, sectorId: String, type: String): MutableLiveData<ApiResult<DetailResponse>> {
        val result = MutableLiveData<ApiResult<DetailResponse>>()
        viewModelScope.launch { HotStocksRequest(result, activity, sectorId, type)() }
        return result
    }
}
