package app.http

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every response that the server turned away for too many requests (HTTP 429), with the
 * request URL and the Retry-After header. The response itself is passed on unchanged.
 */
class RateLimitLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 429) {
            Logger.log("Rate limited: ${chain.request().url} Retry-After=${response.header("Retry-After")}")
        }
        return response
    }
}
