package app.player2

import android.content.Context
import android.view.Surface
import android.view.SurfaceView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.common.AppHelper
import app.media.events.PlaybackStatsSource
import app.preferences2.FeatureFlagProvider
import com.npaw.NpawPlugin
import com.npaw.analytics.video.VideoAdapter
import epg.PlayerSeekTime
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import no.renrolor.tv.library.player.PlaybackData
import player.kantar.KantarTracker

/**
 * The player of one player scope: the scope's ExoPlayer behind [NrkPlayer]. Each item set on the
 * player's state ([playbackEvents]) is loaded into the ExoPlayer by [PlaybackCollector]; the
 * ExoPlayer's events reach the state through the scope's [PlayerEventDispatcher]. A null
 * [exoPlayer] (its scope was already closed) plays nothing, and every getter answers null. Of the
 * values InjectionLambdas(1) builds it from, the reader store, feature flags and app helper serve
 * nothing that the player's callers ask of it.
 */
@UnstableApi
class NrkExoPlayer(
    val playbackEvents: MutablePlayerFlow,
    private val eventDispatcher: PlayerEventDispatcher,
    private val coroutineScope: CoroutineScope,
    exoPlayerSupplier: () -> Any?,
    readerStore: ReaderStore,
    featureFlags: FeatureFlagProvider,
    appHelper: AppHelper,
    val context: Context,
    val npawPlugin: NpawPlugin?,
    val kantarTracker: KantarTracker,
) : NrkPlayer {
    val exoPlayer: ExoPlayer? = exoPlayerSupplier() as ExoPlayer?

    /** The media session the collector points at the ExoPlayer. */
    val mediaSessionHolder = PlayerSession(context)

    /** The NPAW analytics of the item playing, replaced with each item. */
    var videoAdapter: VideoAdapter? = null

    /** True once the item playing has played to its end; false again for each new item. */
    val isEnded = MutableStateFlow(false)

    /** Where a live item starts: the dispatcher seeks there once the live window is known. */
    val positionTracker: PlayerEventDispatcher get() = eventDispatcher

    init {
        exoPlayer?.let { player ->
            player.addListener(eventDispatcher.PlaybackEventsDispatcher(player))
            player.addAnalyticsListener(eventDispatcher.AnalyticsEventsDispatcher(player))
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) isEnded.value = true
                }
            })
        }
        coroutineScope.launch { PlaybackCollector(this@NrkExoPlayer).collect(this) }
        // The poller keeps the state's position, duration and statistics current and applies the
        // state's requests (seek, speed, volume, tracks) to the ExoPlayer.
        exoPlayer?.let { player ->
            val stats = PlaybackStatsSource()
            player.addAnalyticsListener(stats.listener)
            PlayerEventPoller(stats, playbackEvents, eventDispatcher, player).start(coroutineScope)
        }
    }

    override val position: Long? get() = exoPlayer?.currentPosition
    override val duration: Long? get() = exoPlayer?.duration
    override val isPlaying: Boolean? get() = exoPlayer?.isPlaying
    override val mediaItem: MediaItem? get() = exoPlayer?.currentMediaItem

    /** The manifest of the stream playing (a DashManifest for DASH streams). */
    override val session: Any? get() = exoPlayer?.currentManifest

    /** The timeline of the stream playing. */
    override val stream: Any? get() = exoPlayer?.currentTimeline

    /** The playhead as a seek time: an instant in a live window, else a position. */
    override val adSession: PlayerSeekTime? get() = exoPlayer?.getPlayheadTimestamp()

    override fun prepare() {
        exoPlayer?.prepare()
    }

    override fun play() {
        exoPlayer?.play()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun stop() {
        exoPlayer?.stop()
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun seekToTime(instant: Instant) {
        exoPlayer?.seekToInstant(instant)
    }

    /** Stops the item playing and forgets it, ready for the next one. */
    override fun reset() {
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
    }

    override fun release() {
        videoAdapter?.destroy()
        videoAdapter = null
        kantarTracker.stop()
        mediaSessionHolder.release()
        exoPlayer?.release()
    }

    override fun setVideoSurface(suraface: Surface) {
        exoPlayer?.setVideoSurface(suraface)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView) {
        exoPlayer?.setVideoSurfaceView(surfaceView)
    }
}

/**
 * The items set to play on the player's state: the state holder's ready flow, the read side of
 * this write side (the scope binds both to one PlayerStateHolder).
 */
val MutablePlayerFlow.playbackItems: Flow<PlaybackData>
    get() = (this as PlayerFlowProvider).readyFlow().filterNotNull()
