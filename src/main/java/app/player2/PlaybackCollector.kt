/*
 * For each playback item emitted by the player's event flow, resets the shared NrkExoPlayer and
 * loads the item into its ExoPlayer. The steps run in a fixed order: attach or build a media
 * session, rebuild the NPAW video adapter, set the media item with optional DRM, apply the start
 * position, and prepare. After that, Kantar tracking is restarted and the item's event listener is
 * attached. All state lives on the player object, and if it has no ExoPlayer an error is reported
 * instead.
 */
package app.player2

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter
import flow.collectIn
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.library.player.KantarStatisticsDto
import no.renrolor.tv.library.player.PlaybackData
import epg.PlayerSeekTime

class PlaybackCollector(private val player: NrkExoPlayer) {

    suspend fun collect(scope: CoroutineScope) {
        // Every emitted item runs the whole setup below from reset, so a new item replaces the
        // previous one.
        player.playbackEvents.playbackItems.collectIn(scope) { item ->

            player.reset()

            player.isEnded.value = false

            // Every step below needs the ExoPlayer; when it is null only the error at the end is
            // reported.
            player.exoPlayer?.let { exoPlayer ->

                val sessionHolder = player.mediaSessionHolder
                val mediaSession = sessionHolder.session
                // An existing session is repointed at the current ExoPlayer rather than building a
                // second one.
                if (mediaSession != null) {

                    mediaSession.player = exoPlayer

                } else {

                    // A failed build is only reported, so playback carries on without a session.
                    try {
                        sessionHolder.session =
                            MediaSession.Builder(
                                sessionHolder.context,
                                exoPlayer
                            )
                                .build()
                    } catch (error: IllegalStateException) {
                        Logger.report(
                            NonFatal("Building media session failed", "", error)
                        )
                    }

                }

                // The old adapter is destroyed and cleared first, so if building throws the field
                // stays null instead of holding the previous item's adapter.
                player.videoAdapter?.destroy()
                player.videoAdapter = null

                try {
                    // Without a plugin the safe-call chain yields null, and options are null
                    // unless the item is PlaybackData.
                    player.videoAdapter = player.npawPlugin?.videoBuilder()
                        ?.setPlayerAdapter(
                            Media3ExoPlayerAdapter(
                                player.context,
                                exoPlayer
                            )
                        )
                        ?.setOptions((item as? PlaybackData)?.toVideoOptions())
                        ?.build()
                } catch (throwable: Exception) {
                    Logger.report(
                        NonFatal("Failed to build NPAW video adapter", "", throwable)
                    )
                }

                // The item itself is kept as the tag, and a null drmUuid gives no DRM
                // configuration.
                exoPlayer.setMediaItem(
                    MediaItem.Builder()
                        .setUri(item.mediaUrl.let { Uri.parse(it) })
                        .setDrmConfiguration(
                            item.drmUuid?.let { scheme ->
                                MediaItem.DrmConfiguration.Builder(scheme).build()
                            }
                        )
                        .setTag(item)
                        .build()
                )

                exoPlayer.playWhenReady = item.playWhenReady

                // A null seek time or instant leaves the player's default start position.
                when (val startPosition = item.seekTime) {
                    is PlayerSeekTime.NormalSeekTime -> startPosition.seekTime?.let {
                        exoPlayer.seekTo(it.toLong())
                    }

                    // Live playback starts from a wall-clock instant instead of a position
                    is PlayerSeekTime.LiveSeekTime -> startPosition.seekInstant?.let {
                        player.positionTracker.seekInstant = it
                    }
                }

                // Preparing after the media item, play flag and seek are set makes loading start
                // from the chosen position.
                exoPlayer.prepare()

                val tracker = player.kantarTracker

                // Earlier tracking is stopped first, so items without Kantar statistics end up
                // untracked.
                tracker.stop()

                (item as? PlaybackData)
                    ?.statistics
                    ?.kantarStatistics
                    ?.let { statistics ->
                        when (statistics) {

                            is KantarStatisticsDto.Live, is KantarStatisticsDto.EventAsOnDemand, is KantarStatisticsDto.OnDemand ->
                                tracker.startTracking(statistics, null)

                            is KantarStatisticsDto.EpgAsOnDemand -> {}

                            is KantarStatisticsDto.UnknownStatistics -> {
                                // Unknown types are reported and not tracked; EpgAsOnDemand above
                                // likewise starts no tracking.
                                Logger.report(
                                    NonFatal("Got unknown kantar statistics type", "", null)
                                )
                            }

                        }
                    }

                // The listener is attached last, once the player is prepared and tracking is
                // settled.
                player.playbackEvents.setListener(item)

            } ?: player.playbackEvents.reportError(
                Exception("Player is null, or downloaded media could not be found")
            )

        }
    }
}
