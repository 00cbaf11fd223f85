package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend which kind of device asks, e.g. "android-tv", on every request of the client.
 */
class PlatformHeaderInterceptor(private val platform: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Platform", platform).build())
}
