/*
 * Fetches news articles for one symbol and exchange from the RSS-feed API, passing a from date, to
 * date and count as raw strings with no parsing or validation here, and returns them as ApiResult.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.net.ApiClient
import app.corporate.NewsArticle2 as EdgeNews

class StockNewsCall(private val context: Context,private val symbol: String, private val exchange: String,private val fromDate: String,
private val toDate: String,private val count:String) {
     suspend operator fun invoke() : ApiResult<List<EdgeNews>> {
        return try {
            // withContext(IO) keeps the blocking execute() off the caller's thread; the branch
            // value, ApiSuccess or ApiError, becomes invoke's result unless an exception reaches
            // the catch below.
            withContext(IO) {
                val response =
                    ApiClient.getService(context,"https://api.stockedge.com/Api/RssfeedApi/")
                        .getStockNews(symbol, exchange,fromDate, toDate, count).execute()
                if (response.isSuccessful) {
                    val news = response.body()
                    if(news!=null){
                        ApiResult.ApiSuccess(news)
                    }else{
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    val msg = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(msg)
                }
            }
        } catch (e: Exception) {
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                // When e.message is null, toString() still yields the exception's class name.
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
