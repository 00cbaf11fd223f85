/*
 * Adds a test-epoch query parameter holding the current Unix time in seconds to requests whose URL
 * contains /tv/epg/; other requests pass unchanged.
 */
package tv.epg.network

import okhttp3.Interceptor
import okhttp3.Response

class EpochHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        val url = request.url

        if ("/tv/epg/" in url.toString()) {
            val epoch = System.currentTimeMillis() / 1000
            request = request.newBuilder().url(url.newBuilder().addQueryParameter("test-epoch", "$epoch").build()).build()
        }

        return chain.proceed(request)
    }
}
