/*
 * Fetches one page of the latest news items for a value type and market, mapping a 2xx body to
 * ApiSuccess and a null body, failing status or exception to ApiError, in the same way as the
 * security fetchers.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Fetching NewsItem list

class NewsFetcher(
	private val context: Context, private val valueTypeId: String, private val marketId: String,
	private val page: String
) {
	suspend fun fetch(): app.result.ApiResult<*> {
		return try {
			withContext(Dispatchers.IO) {
				// The service is built from getRetrofit with create rather than getApiService, so
				// context is not passed here and is used only for the timeout message.
				val call = app.net.ApiClient.getRetrofit(url = "https://api.stockedge.com/Api/DailyDashboardApi/")
					.create(app.net.ApiService::class.java)
					.getLatestNewsItems(
						valueTypeId,
						marketId,
						page
					)
				val response =
					call.execute()
				if (response.isSuccessful) {
					response.body()?.let {
						app.result.ApiResult
							.ApiSuccess(data = it)
					}
						?: app.result.ApiResult
							.ApiError(errorMsg = "${response.message()}")
				} else {
					val errMsg = if (response.code() == 403) "403 Forbidden Error" else ""
					app.result.ApiResult
						.ApiError(errorMsg = errMsg)
				}
			}
		} catch (e: Exception) {
			if (e is java.net.SocketTimeoutException) {
				app.result.ApiResult
					.ApiError(context.getString(com.dalrotra.fundamentalscreener.R.string.timeOutException))
			} else {
				app.result.ApiResult.ApiError(errorMsg = e.message ?: e.toString())
			}
		}
	}
}
