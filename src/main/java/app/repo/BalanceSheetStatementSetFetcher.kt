/*
 * Fetches a balance sheet statement set for the given security ids, value type and market by
 * running a blocking Retrofit call on the IO dispatcher, and turns every outcome into an
 * ApiResult. A 2xx response with a body becomes ApiSuccess; a null body, a failing status or a
 * thrown exception becomes ApiError.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BalanceSheetStatementSetFetcher(
	private val context: Context,
	private val securityIds: String,
	private val valueTypeId: String,
	private val marketId: String
) {
	suspend fun fetch(): ApiResult<*> {
		return try {
			withContext(Dispatchers.IO) {
				val call = ApiClient.getApiService(
					activity = context,
					url = "https://api.stockedge.com/Api/SecurityDashboardApi/"
				)
					.getBalanceSheetStatementSet(
						securityIds,
						valueTypeId,
						marketId
					)
				val response = call.execute()
				if (response.isSuccessful) {
					response.body()?.let {
						ApiResult.ApiSuccess(data = it)
					} ?: ApiResult.ApiError(errorMsg = "${response.message()}")
				} else {
					// Only status 403 gets a message; any other failing status, such as 404 or
					// 500, yields an ApiError with an empty string.
					val errMsg = if (response.code() == 403) "403 Forbidden Error" else ""
					ApiResult.ApiError(errorMsg = errMsg)
				}
			}
		} catch (e: Exception) {
			if (e is SocketTimeoutException) {
				ApiResult.ApiError(context.getString(R.string.timeOutException))
			} else {
				ApiResult.ApiError(errorMsg = e.message ?: e.toString())
			}
		}
	}
}
