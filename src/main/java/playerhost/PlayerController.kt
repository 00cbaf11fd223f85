package playerhost

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.common.PlayableItem
import app.metadata.MetadataApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject
import playback.ManifestApi

/**
 * Where a hosted player is: idle before media is loaded, then buffering, ready or ended, or
 * failed when the stream could not be resolved or played.
 */
enum class PlaybackState {
    Idle,
    Buffering,
    Ready,
    Ended,
    Error,
}

/**
 * How the hosted player asks for its stream: the manifest resolution and whether DRM streams may
 * be offered. Default asks for the automatic resolution of an unencrypted stream, as a trailer is.
 */
enum class PlayerConfig(val resolution: String, val drm: Boolean) {
    Default("auto", false),
}

/**
 * A media3 player playing one item, with its playback and playing states as flows and its muted
 * flag as a state that sets the volume when written.
 */
class PlayerController internal constructor(
    val exoPlayer: ExoPlayer,
    muted: Boolean,
    private val onReload: () -> Unit,
) {
    private val playbackState = MutableStateFlow(PlaybackState.Idle)
    private val isPlaying = MutableStateFlow(false)

    /** Writing the flag mutes or unmutes the player at once. */
    val mutedState: MutableState<Boolean> = MutedState(mutableStateOf(muted), exoPlayer)

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            playbackState.value = when (state) {
                Player.STATE_BUFFERING -> PlaybackState.Buffering
                Player.STATE_READY -> PlaybackState.Ready
                Player.STATE_ENDED -> PlaybackState.Ended
                else -> if (playbackState.value == PlaybackState.Error) PlaybackState.Error else PlaybackState.Idle
            }
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
        }

        override fun onPlayerError(error: PlaybackException) {
            playbackState.value = PlaybackState.Error
        }
    }

    init {
        exoPlayer.volume = if (muted) 0f else 1f
        exoPlayer.addListener(listener)
    }

    @Composable
    fun collectPlaybackState(): State<PlaybackState> = playbackState.collectAsState()

    @Composable
    fun collectIsPlaying(): State<Boolean> = isPlaying.collectAsState()

    /**
     * Prepares the loaded stream again; when no stream could be loaded, the stream is resolved
     * again from the start.
     */
    fun retry() {
        if (exoPlayer.mediaItemCount == 0) {
            onReload()
        } else {
            playbackState.value = PlaybackState.Idle
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    fun pause() {
        exoPlayer.pause()
    }

    internal fun load(streamUrl: String?, loop: Boolean) {
        if (streamUrl == null) {
            playbackState.value = PlaybackState.Error
            return
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(streamUrl))
        exoPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    internal fun release() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}

private class MutedState(
    private val state: MutableState<Boolean>,
    private val exoPlayer: ExoPlayer,
) : MutableState<Boolean> {
    override var value: Boolean
        get() = state.value
        set(muted) {
            state.value = muted
            exoPlayer.volume = if (muted) 0f else 1f
        }

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}

/**
 * A player for [playable], or null while its stream is being resolved. The stream is the first
 * asset of the item's default manifest, looked up from its metadata link. [muted] is read once,
 * when the player is created. The player is released when it leaves the composition or the item
 * changes.
 */
@Composable
fun rememberPlayerController(
    playable: PlayableItem,
    config: PlayerConfig,
    muted: Boolean,
    loop: Boolean,
): PlayerController? {
    val context = LocalContext.current
    val metadataApi: MetadataApi = koinInject()
    val manifestApi: ManifestApi = koinInject()
    val reloads = remember(playable) { mutableIntStateOf(0) }
    val controller = produceState<PlayerController?>(null, playable, config, reloads.intValue) {
        val streamUrl = resolveStreamUrl(metadataApi, manifestApi, playable, config)
        val created = PlayerController(buildPlayer(context), muted) { reloads.intValue++ }
        created.load(streamUrl, loop)
        value = created
        awaitDispose { created.release() }
    }
    return controller.value
}

/**
 * The player's muted flag, or a plain flag while there is no player.
 */
@Composable
fun rememberMutedState(player: PlayerController?): MutableState<Boolean> =
    remember(player) { player?.mutedState ?: mutableStateOf(false) }

private fun buildPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

/**
 * The url of the first asset of the item's default manifest, or null when the metadata names no
 * default manifest, the manifest has no asset, or a request fails.
 */
private suspend fun resolveStreamUrl(
    metadataApi: MetadataApi,
    manifestApi: ManifestApi,
    playable: PlayableItem,
    config: PlayerConfig,
): String? = try {
    val metadata = metadataApi.getPlaybackMetadata(playable.link.href, playable.id, false, false, null, null)
    metadata.links.manifests?.firstOrNull { it.name == "default" }?.href?.let { manifest ->
        manifestApi.getStream(manifest, config.resolution, config.drm, true, null, null, null)
            .playable?.assets?.firstOrNull()?.url
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}
