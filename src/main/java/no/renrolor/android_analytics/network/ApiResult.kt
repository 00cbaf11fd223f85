/*
 * Wraps a network call's outcome as either a value or a throwable.
 */
package no.renrolor.android_analytics.network

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    data class Error(val throwable: Throwable) : ApiResult<Nothing>()
}
