/*
 * Acts as a parameterless function whose result depends on kind: kind 0 reports whether a
 * ScrollState sits at offset zero or above, and any other kind builds an ExoPlayer from
 * dependencies pulled out of a Koin scope. The player path chains an OkHttp-based upstream factory
 * into a cache-reading data source, then hands that to the media source factory, with the
 * renderers and track selector also taken from the scope. If the scope has already closed, the
 * failure is reported as non-fatal and null is returned instead of a player.
 */
package app.feature.imagecaption

import androidx.compose.foundation.ScrollState
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.TrackSelector
import com.npaw.media3.exoplayer.Media3ExoPlayerBalancer
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.http.HttpClientFactory as OkHttpClientFactory
import no.renrolor.tv.core.common.logging.NonFatal
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.ClosedScopeException
import org.koin.core.scope.Scope
import app.player2.NpawPluginProvider
import logging.Logger

internal class PlayerSupplier(
    private val kind: Int,
    private val source: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Returns a Boolean; SearchScreenWrapper wraps this in derivedStateOf, so a scroll
            // value of 0 gives true and 120 gives false.
            0 -> (source as ScrollState).value <= 0
            else -> {
                val scope = source as Scope
                try {
                    val client = scope.get<OkHttpClientFactory>().createClient().build()
                    val plugin = scope.get<NpawPluginProvider>().getNpawPlugin()
                    // Route traffic through the NPAW balancer when a plugin is available.
                    val upstreamFactory: DataSource.Factory =
                        if (plugin != null) {
                            Media3ExoPlayerBalancer(plugin).setCustomOkHttpClient(client).dataSourceFactory
                        } else {
                            OkHttpDataSource.Factory(client)
                        }
                    val cacheFactory =
                        CacheDataSource
                            .Factory()
                            .setCache(scope.get<Cache>())
                            .setUpstreamDataSourceFactory(upstreamFactory)
                            .setCacheWriteDataSinkFactory(null)
                    val renderersFactory = DefaultRenderersFactory(scope.androidContext())
                    if (scope.get<FeatureFlagProvider>().isEnabled(FeatureFlagKey.MEDIA_CODEC_ASYNC_QUEUEING)) {
                        renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
                    }
                    ExoPlayer
                        .Builder(scope.androidContext(), renderersFactory)
                        .setTrackSelector(scope.get<TrackSelector>())
                        .setHandleAudioBecomingNoisy(true)
                        .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory))
                        .build()
                } catch (e: ClosedScopeException) {
                    Logger.report(
                        NonFatal("Player scope closed, unable to build player", "", e),
                    )
                    // Callers receive null rather than an exception when the scope closed before
                    // or during the build, so they must handle a missing player.
                    null
                }
            }
        }
}
