/*
 * Supplies Media3 data source and media source factories backed by an OkHttp client. That client
 * is the balancer's own client when one is available, or else a fallback client with a logging
 * interceptor. Because httpClient is a getter, every factory access resolves the client again.
 */
package com.npaw.media3.exoplayer

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.npaw.balancer.NPAWBalancer
import com.npaw.balancer.utils.extensions.Log.getBalancer
import com.npaw.shared.extensions.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class Media3ExoPlayerBalancer internal constructor(
    private val npawPlugin: NPAWBalancer?
) {

    private var fallbackClient = OkHttpClient()

    private val fallbackInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        Log.getBalancer().debug("Cannot intercept $request with Balancer due to null reference")
        chain.proceed(request)
    }

    /**
     * When no balancer client is found, a new client is built from fallbackClient on each access,
     * and an error is logged each time.
     */
    private val httpClient: OkHttpClient get() {
        val plugin = npawPlugin?.getBalancer()?.getClient()
        return if (plugin != null) {
            return plugin
        } else {
            fallbackClient.newBuilder().addInterceptor(fallbackInterceptor).also {
                Log.getBalancer().error("Cannot intercept requests with Balancer due to null reference")
            }.build()
        }
    }

    val dataSourceFactory: DataSource.Factory get() =
        OkHttpDataSource.Factory(httpClient::newCall)

    /**
     * Null or empty headers fall back to dataSourceFactory. Otherwise every request gets each
     * header, and header() replaces any existing value under that name.
     */
    fun getDataSourceFactory(headers: Map<String, String>?): DataSource.Factory {
        return headers?.takeIf { it.isNotEmpty() }?.let { map ->
            val client = httpClient.newBuilder().addInterceptor {
                val request = it.request().newBuilder().apply {
                    map.forEach { (key, value) -> header(key, value) }
                }.build()
                it.proceed(request)
            }.build()
            OkHttpDataSource.Factory(client::newCall)
        } ?: dataSourceFactory
    }

    /**
     * Wraps dataSourceFactory, so media sources resolve the client the same way.
     */
    val mediaSourceFactory get() = DefaultMediaSourceFactory(dataSourceFactory)

    /**
     * Without a balancer, this replaces the fallback used by later getter calls. It returns this
     * for chaining.
     */
    fun setCustomOkHttpClient(okHttpClient: OkHttpClient): Media3ExoPlayerBalancer {
        if (npawPlugin == null) {
            fallbackClient = okHttpClient
        } else {
            npawPlugin.getBalancer().setCustomOkHttpClient(okHttpClient)
        }
        return this
    }
}
