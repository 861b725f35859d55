package app.util

/**
 * The result status under the name some result handlers use.
 */
typealias ApiStatus = app.result.ApiResult.Status
