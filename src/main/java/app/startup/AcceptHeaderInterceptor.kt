package app.startup

import coil.intercept.Interceptor
import coil.request.ImageResult

class AcceptHeaderInterceptor(
    val acceptHeader: String
) : Interceptor {
    /**
     * Sets the Accept header on a copy of the request.
     */
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val requestBuilder = request.newBuilder()
        // setHeader replaces any existing Accept value instead of adding a second one.
        requestBuilder.setHeader("Accept", acceptHeader)
        return chain.proceed(requestBuilder.build())
    }
}
