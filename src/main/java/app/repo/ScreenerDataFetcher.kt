/*
 * Requests fundamental data for the symbol from the default service on the IO dispatcher. The raw
 * response is stored in the screenerResponse field of the passed ApiRepo, so it stays readable
 * there after the call, and the result is then built from that field. The response code is logged
 * as JSON before the outcome is decided.
 */
package app.repo

import android.content.Context
import app.corporate.CorporateActionResponse
import app.result.ApiResult
import app.net.ApiClient
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class ScreenerDataFetcher(
    private val context: Context,
    private val request: ApiRepo,
    private val symbol: String
) {
    suspend operator fun invoke(): ApiResult<CorporateActionResponse?> {
        try {
            return withContext(Dispatchers.IO) {
                if ("Fundamental" == "Fundamental") {
                    val auth = "null"
                    request.screenerResponse = ApiClient.getDefaultService(context).getFundamentalData(symbol, auth).execute()
                } else if ("Fundamental" == "Indicator") {
                    val auth = "null"
                    request.screenerResponse = ApiClient.getDefaultService(context).getIndicatorData(auth).execute()
                } else if ("Fundamental" == "Stock") {
                    val auth = "null"
                    request.screenerResponse = ApiClient.getDefaultService(context).getFundamentalData(symbol, auth).execute()
                }

                AppUtils.logMessage("ApiRepo getScreenerData : " + Gson().toJson(request.screenerResponse?.code()))
                // The shared field is read again at each step, not copied locally. A null field or
                // a failing code gives an ApiError, with a fixed text only for 403. A successful
                // response with no body reports the HTTP message.
                if (request.screenerResponse != null && request.screenerResponse!!.isSuccessful) {
                    val item: CorporateActionResponse? = request.screenerResponse!!.body()
                    if (item != null)
                        ApiResult.ApiSuccess(item)
                    else
                        ApiResult.ApiError(request.screenerResponse!!.message().toString())
                } else {
                    var message = ""
                    if (request.screenerResponse != null && request.screenerResponse!!.code() == 403) {
                        message = "403 Forbidden Error"
                    }
                    ApiResult.ApiError(message)
                }

            }
        } catch (e: Exception) {
            // Timeouts become the localized timeout string, and any other exception becomes its
            // message, or its toString when the message is null.
            when {
                e is SocketTimeoutException -> return ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> return ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
