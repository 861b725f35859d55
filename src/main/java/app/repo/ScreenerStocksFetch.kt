/*
 * Searches for stocks matching a symbol against a separate company API. It gets a Retrofit
 * instance for that base URL through ApiClient.getRetrofit and creates the ApiService from it on
 * every invocation. The blocking execute() runs on Dispatchers.IO, the status code and error body
 * are logged, and the response is then mapped to an ApiResult.
 */
package app.repo

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiClient
import app.net.ApiService
import app.result.ApiResult
import app.util.AppUtils

class ScreenerStocksFetch(private val context: Context, private val holder: ApiRepo, private val symbol: String) {
    suspend operator fun invoke(): ApiResult<List<Any>?> = withContext(Dispatchers.IO) {
        try {
            val service = ApiClient.getRetrofit("https://www.screener.in/api/company/").create(ApiService::class.java)
            val response = service.searchStock(symbol).execute()
            // Logging happens before the success check, so both failed and successful responses
            // are recorded; on success, Retrofit's errorBody() is null.
            AppUtils.logMessage("ApiRepo getScreenerDetailsApi : ${Gson().toJson(response.code())}")
            AppUtils.logMessage("ApiRepo getScreenerDetailsApi error : ${Gson().toJson(response.errorBody())}")

            if (response.isSuccessful) {
                return@withContext response.body()?.let { data ->
                    ApiResult.ApiSuccess(data)
                } ?: ApiResult.ApiError(response.message().toString())
            } else if (response.code() == 403) {
                return@withContext ApiResult.ApiError("403 Forbidden Error")
            } else {
                return@withContext ApiResult.ApiError("")
            }
        } catch (exception: Exception) {
            return@withContext when (exception) {
                is SocketTimeoutException -> ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }

}
