/*
 * Loads the block deals for one market between two dates and wraps them in an ApiResult. The
 * suspend invoke hands a new AllBlockDealsCall to the IO dispatcher. That call builds a service on
 * its own base address, runs the request synchronously and maps the response. invoke turns any
 * thrown exception into an ApiError, and a socket timeout gets a localized message.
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
import app.corporate.BlockDeal

class AllBlockDealsFetch(
    private val context: Context,
    private val market: String,
    private val fromDate: String,
    private val toDate: String,
) {

    suspend operator fun invoke(): ApiResult<List<BlockDeal>> = try {
        withContext(Dispatchers.IO) {
            AllBlockDealsCall(context, market,fromDate,toDate)()
        }
    } catch (exception: Exception) {
        if(exception is SocketTimeoutException){
            ApiError(context.getString(R.string.timeOutException))
        }else{
            ApiError(exception.message ?: exception.toString())
        }
    }

    private class AllBlockDealsCall(
        private val context: Context,
        private val market: String,
        private val fromDate: String,
        private val toDate: String,
    ) {
        operator fun invoke(): ApiResult<List<BlockDeal>> {
            // The market and date strings go to the service unchanged; nothing here checks their
            // format or that fromDate comes before toDate.
            val response =
                ApiClient.service(context, "https://api.stockedge.com/Api/DailyDashboardApi/")
                    .getAllBlockDeals(market,fromDate,toDate)
                    .execute()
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
