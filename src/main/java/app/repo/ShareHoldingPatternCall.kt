/*
 * Fetches the shareholding pattern for one symbol and exchange, running the blocking execute() on
 * the IO dispatcher and returning an ApiResult instead of throwing, so a caller gets ApiSuccess or
 * ApiError from each completed request.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.net.ApiClient
import app.corporate.ShareholdingPattern

class ShareHoldingPatternCall(private val context: Context,private val symbol: String,private val exchange:String) {
    suspend operator fun invoke() : ApiResult<ShareholdingPattern> {
        return try {
            withContext(IO) {
                val response =
                    ApiClient.getService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                        .getShareHoldingPattern(symbol, exchange).execute()
                // A successful status with a null body becomes ApiError with the HTTP reason
                // phrase, so ApiSuccess always holds a non-null value.
                if (response.isSuccessful) {
                    val news = response.body()
                    if(news!=null){
                        ApiResult.ApiSuccess(news)
                    }else{
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    // Only 403 gets text; any other failing code, such as 404 or 500, yields
                    // ApiError with an empty string.
                    val msg = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(msg)
                }
            }
        } catch (e: Exception) {
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
