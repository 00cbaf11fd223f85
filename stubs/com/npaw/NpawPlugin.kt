// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). NpawPlugin is built
// from its Builder, hands out video builders and keeps the views they build (each with its options
// and events; nothing is sent), and acts as its own CDN balancer, which passes every request
// through an ordinary OkHttpClient with its URL unchanged.
package com.npaw

import android.app.Application
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoBuilder
import com.npaw.balancer.NPAWBalancer
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

class NpawPlugin private constructor() : NPAWBalancer {

    /** The video views built through this plugin, oldest first. */
    val views: MutableList<VideoAdapter> = CopyOnWriteArrayList()

    @Volatile
    private var client: OkHttpClient? = null

    /**
     * The account code, options and log level are accepted and kept nowhere: nothing is reported.
     */
    class Builder(application: Application, accountCode: String) {

        fun setAnalyticsOptions(analyticsOptions: AnalyticsOptions): Builder = this

        fun setLogLevel(logLevel: Log.Level): Builder = this

        fun build(): NpawPlugin = NpawPlugin()
    }

    fun videoBuilder(): VideoBuilder = VideoBuilder(views)

    override fun getBalancer(): NPAWBalancer = this

    /**
     * The custom client when one was set, otherwise a plain client made on first use. Neither
     * rewrites the requests it carries.
     */
    override fun getClient(): OkHttpClient =
        client ?: synchronized(this) {
            client ?: OkHttpClient().also { client = it }
        }

    override fun setCustomOkHttpClient(okHttpClient: OkHttpClient) {
        client = okHttpClient
    }
}
