/*
 * Fetches the growth pattern series of one security in a market for a period, as a list of
 * GrowthDataSet, which is imported here under the alias GrowthPattern. invoke runs a new
 * GrowthPatternForSecurityCall on the IO dispatcher. The call runs the request against its own
 * base address and maps the HTTP response, and invoke maps any exception into an ApiError.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.corporate.GrowthDataSet as GrowthPattern

class GrowthPatternFetch(
    private val context: Context,
    private val market: String,
    private val securityCode: String?,
    private val period: String?,
) {

    suspend operator fun invoke(): ApiResult<List<GrowthPattern>> = try {
        withContext(Dispatchers.IO) {
            GrowthPatternForSecurityCall(context, market,securityCode,period)()
        }
    } catch (exception: Exception) {
        if(exception is SocketTimeoutException){
            ApiError(context.getString(R.string.timeOutException))
        }else{
            ApiError(exception.message ?: exception.toString())
        }

    }

    /**
     * securityCode and period may be null; they are handed to the service as they are, with no
     * null check here.
     */
    private class GrowthPatternForSecurityCall(
        private val context: Context,
        private val market: String,
        private val securityCode: String?,
        private val period: String?
    ) {
        operator fun invoke(): ApiResult<List<GrowthPattern>> {
            val response =
                ApiClient.service(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
                    .getGrowthPatternForSecurity(market, securityCode, period)
                    .execute()
            // A 2xx reply with a body becomes ApiSuccess. A 2xx reply with no body becomes an
            // error carrying the HTTP reason phrase.
            if (response.isSuccessful) {
                response.body()?.let { return ApiSuccess(data = it) }
                    ?: return ApiError(response.message().toString())
            } else {
                return if (response.code() == 403) {
                    ApiError("403 Forbidden Error")
                } else {
                    ApiError("")
                }
            }
        }
    }
}
