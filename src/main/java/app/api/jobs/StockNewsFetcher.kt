/*
 * Publishes Loading and ensures the shared ResponseStore exists. It then runs StockNewsCall for a
 * symbol over the fromDate to toDate range with a language and country code, and publishes the
 * list of NewsArticle2 it returns.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.NewsArticle2
import app.repo.ResponseStore as ApiClient
import app.repo.StockNewsCall
import kotlinx.coroutines.coroutineScope

suspend fun StockNewsFetcher(
    result: MutableLiveData<ApiResult<List<NewsArticle2>>>,
    context: Context,
    symbol: String,
    fromDate: String,
    toDate: String,
    language: String,
    countryCode: String,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    // No cast is needed, because StockNewsCall's result is assigned straight to a LiveData of this
    // type.
    val res =
        coroutineScope {
            StockNewsCall(
                context,
                symbol,
                fromDate,
                toDate,
                language,
                countryCode
            )()
        }
    result.value = res
}
