package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the balance sheet type info for a given security id(s) and market(s) .
 * @param context The calling context, used for API client setup and error reporting.
 * @param securityIds Security ID(s).
 * @param marketId Market identifier(s).
 */
class BalanceSheetTypeInfoFetcher(
	private val context: Context,
	private val securityIds: String,
	private val marketId: String
) {
	suspend fun fetch(): ApiResult<*> {
		return try {
			// execute() blocks, so the request is made on the IO dispatcher.
			withContext(Dispatchers.IO) {
				val call = ApiClient
					.getApiService(activity = context, url = "https://api.stockedge.com/Api/SecurityDashboardApi/")
					.getBalanceSheetTypeInfo(securityIds, marketId)
				val response = call.execute()
				if (response.isSuccessful) {
					// A 2xx reply with no body is still an error, carrying the HTTP reason phrase.
					response.body()?.let { ApiResult.ApiSuccess(data = it) }
						?: ApiResult.ApiError(response.message().toString())

				} else {
					// Non-2xx codes other than 403, e.g. 404, give an empty message.
					val errMsg = if (response.code() == 403) "403 Forbidden Error" else ""
					ApiResult.ApiError(errMsg)
				}
			}
		} catch (e: Exception) {
			// Timeouts get the localized string; any other exception passes its own message.
			if (e is SocketTimeoutException) {
				ApiResult.ApiError(context.getString(R.string.timeOutException))
			} else {
				ApiResult.ApiError(e.message ?: e.toString())
			}
		}
	}
}
