/*
 * Retrieves intraday price bars for a chart as ApiResult, doing the blocking network work on
 * Dispatchers.IO. The five positional parameters go straight into getGraphData in order. The
 * response becomes success or error the same way as in the other fetchers in this package.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.PriceBar as GraphData

suspend fun getGraphDataApi(context: Context,
                               param1:String,
                            param2:String,
                            param3:String,
                            param4:String,
                            param5:String):ApiResult<List<GraphData>>{
    try {
        return withContext(Dispatchers.IO){

            val service = ApiClient.getApiService(context,"https://api.stockedge.com/Api/IntraDayPriceDashboardApi/")

            val response = service.getGraphData(param1, param2,param3,param4,param5).execute()

            if (response.isSuccessful) {
                response.body()
                    ?.let {
                        ApiResult.ApiSuccess(it)
                    } ?: ApiResult.ApiError(response.message().toString())
            } else {
                ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        }
    }catch (e: Exception) {
        // A socket timeout becomes a localized message from resources. Other exceptions use their
        // message, or toString when the message is null.
        return if (e is SocketTimeoutException) {
            ApiResult.ApiError(context.getString(R.string.timeOutException))
        } else {
            ApiResult.ApiError(e.message ?: e.toString())
        }
    }
}
