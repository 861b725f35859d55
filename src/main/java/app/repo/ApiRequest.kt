/*
 * Implementations suspend while fetching, and callers publish the returned result to LiveData.
 */
package app.repo

import app.result.ApiResult

/**
 * A request that the jobs run by invoking it; it gives its result or an ApiError, never throws.
 */
interface ApiRequest<out T> {
    suspend operator fun invoke(): ApiResult<T>
}
