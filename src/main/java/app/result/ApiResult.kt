/*
 * One sealed hierarchy carries every request outcome. Loading is a single shared object and
 * ApiError carries no data, so both fit any payload type through Nothing.
 */
package app.result

/**
 * What a request gives its screen: Loading while it runs, then ApiSuccess with the body or
 * ApiError with a message. status, data and message read the same in one shape, so observers can
 * either match the subclass or switch on status.
 */
sealed class ApiResult<out T>(val status: Status, val data: T?, val message: String) {

    /**
     * A success carries an empty message, so message is never null in any of the three shapes.
     */
    class ApiSuccess<out T>(data: T) : ApiResult<T>(Status.SUCCESS, data, "")

    class ApiError(errorMsg: String) : ApiResult<Nothing>(Status.ERROR, null, errorMsg)

    object Loading : ApiResult<Nothing>(Status.LOADING, null, "")

    /**
     * msg and statusCode return message and status unchanged.
     */
    val msg: String get() = message
    val statusCode: Status get() = status

    /**
     * The first four keep the codes the screens switch on (0 success, 1 loading, 2 and 3 error);
     * the others name outcomes that screens list beside ERROR. The companion gives the other
     * spellings of the three states a request reports.
     */
    enum class Status {
        /**
         * StatusMapper.code uses the ordinal, so the first four must keep this order: SUCCESS 0,
         * LOADING 1, ERROR 2, EXCEPTION 3. Inserting an entry before them would shift every code.
         */
        SUCCESS, LOADING, ERROR, EXCEPTION,
        OFFLINE, LOGOUT, NETWORK, COMPLETED, CALL_BACK, NO_INTERNET, DataConversionError;

        companion object {
            @JvmField val ON_SUCCESS = SUCCESS
            @JvmField val OnSuccess = SUCCESS
            @JvmField val Success = SUCCESS
            @JvmField val ONGOING = LOADING
            @JvmField val PROGRESS = LOADING
            @JvmField val Loading = LOADING
            @JvmField val ON_GOING = ERROR
            @JvmField val ON_ERROR = ERROR
            @JvmField val OnError = ERROR
            @JvmField val OnFailure = ERROR
            @JvmField val FAILURE = ERROR
            @JvmField val SERVER_ERROR = ERROR
            @JvmField val Error = ERROR
        }
    }

    companion object {
        fun <T> loading(data: T?): ApiResult<T> = Loading
    }
}

/** ApiResult of any payload, for handlers that take every result of a screen. */
typealias AnyApiResult = ApiResult<*>
