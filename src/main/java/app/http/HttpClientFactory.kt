package app.http

import Mc.BrokenRepositoryHolder
import android.content.Context
import app.preferences2.DebugFlags
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Holds the one base OkHttpClient of the app. Every API takes a builder from [createClient], adds
 * its own interceptors and builds its client; the clients share the base client's connection
 * pool, dispatcher and cache.
 */
class HttpClientFactory(
    private val context: Context,
    private val debugFlags: DebugFlags,
    private val brokenRepositoryHolder: BrokenRepositoryHolder,
) {
    private val userAgent: String by lazy { AppUserAgent.buildUserAgent(context) }

    private val cache: Cache by lazy { Cache(File(context.cacheDir, "http"), CACHE_SIZE_BYTES) }

    private val baseClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    /**
     * A new builder on the shared base client. With [withCache] the responses go through the
     * shared HTTP cache; with [withUserAgent] every request carries the app's User-Agent.
     */
    fun createClient(withCache: Boolean = true, withUserAgent: Boolean = true): OkHttpClient.Builder {
        val builder = baseClient.newBuilder()
        if (withCache) {
            builder.cache(cache)
        }
        if (withUserAgent) {
            builder.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
        }
        return builder
    }

    private companion object {
        const val CACHE_SIZE_BYTES = 50L * 1024 * 1024
    }
}
