/*
 * map and resultTypeOf return the status unchanged. Every code alias returns the enum ordinal, so
 * EXCEPTION gives 3 and OFFLINE gives 4. The four fields are other names for ApiResult's statuses.
 */
package app.result

import app.result.ApiResult.Status

/**
 * Turns a result status into what a screen switches on: the status itself, or its code (0 success,
 * 1 loading, 2 and 3 error).
 */
object StatusMapper {
    @JvmField val Success = Status.SUCCESS
    @JvmField val Loading = Status.LOADING
    @JvmField val NetworkFail = Status.ERROR
    @JvmField val ServerError = Status.EXCEPTION

    @JvmStatic fun map(status: Status): Status = status
    @JvmStatic fun resultTypeOf(status: Status): Status = status

    @JvmStatic fun code(status: Status): Int = status.ordinal
    @JvmStatic fun getStatus(status: Status): Int = code(status)
    @JvmStatic fun getStatusCode(status: Status): Int = code(status)
    @JvmStatic fun ordinal(status: Status): Int = code(status)
    @JvmStatic fun toCode(status: Status): Int = code(status)
}
