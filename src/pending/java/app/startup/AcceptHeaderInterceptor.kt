package app.startup

import imageloading.InterceptorChain
import imageloading.RequestInterceptor
import requests.LoadRequest

class AcceptHeaderInterceptor(
    val acceptHeader: String
) : RequestInterceptor {
    /**
     * Sets the Accept header on a copy of the request, creating the header builder if the request
     * has none.
     */
    override suspend fun intercept(chain: InterceptorChain): Any? {
        val request = chain.request
        val requestBuilder = LoadRequest.newBuilder(request)
        var headers = requestBuilder.headers
        if (headers == null) {
            headers = okhttp3.i_2.a_2()
            requestBuilder.headers = headers
        }
        // h replaces any existing Accept value instead of adding a second one.
        headers.h("Accept", acceptHeader)
        return chain.proceed(requestBuilder.build())
    }
}
