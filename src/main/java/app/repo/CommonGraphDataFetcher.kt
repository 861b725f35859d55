/*
 * Fetches a company's price series for a chart on Dispatchers.IO and wraps the outcome in
 * ApiResult. A Retrofit client is built for a base URL that contains the company's urlName. The
 * service's getGraphData is then run synchronously with the fixed "Price" series and the day
 * count. Failures, including thrown exceptions, reach callers as ApiError rather than as
 * exceptions.
 */
package app.repo

import android.content.Context
import app.corporate.StatementList
import app.net.ApiClient
import app.result.ApiResult
import app.net.ApiService
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

suspend fun graphDataApi(context:Context,
                              urlName:String, days:Int,repo: ApiRepo):ApiResult<StatementList>{
    try {
        return withContext(Dispatchers.IO){
            val url = "https://www.screener.in/api/company/$urlName/"
            val retrofit = ApiClient.getRetrofit(url)

            val service = retrofit.create(ApiService::class.java)

            val response = service.getGraphData("Price", days).execute()

            if (response.isSuccessful) {
                response.body()
                    ?.apply {
                        AppUtils.logMessage("ApiRepo graphDataApi : ${Gson().toJson(this)}")
                    }
                    ?.let {
                        ApiResult.ApiSuccess(it)
                    } ?: ApiResult.ApiError(response.message().toString())
            } else {
                // A 403 status gets a fixed message. Any other failed status yields an ApiError
                // with an empty message, and the error body is not read.
                ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        }
    }catch (e: Exception) {
        return if (e is SocketTimeoutException) {
            ApiResult.ApiError(context.getString(R.string.timeOutException))
        } else {
            ApiResult.ApiError(e.message ?: e.toString())
        }
    }
}
