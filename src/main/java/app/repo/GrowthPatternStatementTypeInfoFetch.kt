/*
 * Looks up the statement information of one security for a statement type, as a list of
 * StatementInfo in an ApiResult. The suspend invoke creates a GrowthPatternStatementTypeInfoCall
 * on the IO dispatcher. The call uses a separate base address, runs synchronously and maps the
 * status and body to a success or an error. invoke turns exceptions, timeouts included, into an
 * ApiError.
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
import app.corporate.StatementInfo

class GrowthPatternStatementTypeInfoFetch(
    private val context: Context,
    private val securityCode: String?,
    private val statementType: String?,
) {

    suspend operator fun invoke(): ApiResult<List<StatementInfo>> = try {
        withContext(Dispatchers.IO) {
            GrowthPatternStatementTypeInfoCall(context, securityCode,statementType)()
        }
    } catch (exception: Exception) {
        // Timeouts get the localized timeOutException string. Other exceptions carry their
        // message, or their toString when the message is null.
        if(exception is SocketTimeoutException){
            ApiError(context.getString(R.string.timeOutException))
        }else{
            ApiError(exception.message ?: exception.toString())
        }
    }

    private class GrowthPatternStatementTypeInfoCall(
        private val context: Context,
        private val securityCode: String?,
        private val statementType: String?
    ) {
        operator fun invoke(): ApiResult<List<StatementInfo>> {
            val response =
                ApiClient.service(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
                    .getGrowthPatternStatementTypeInfo(securityCode, statementType)
                    .execute()
            if (response.isSuccessful) {
                response.body()?.let { return ApiSuccess(data = it) }
                    ?: return ApiError(response.message().toString())
            } else {
                // Only a 403 gets descriptive text; every other non-2xx status yields an ApiError
                // with an empty message.
                return if (response.code() == 403) {
                    ApiError("403 Forbidden Error")
                } else {
                    ApiError("")
                }
            }
        }
    }
}
