package player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ScopeRegistry
import app.common.collectAfterDelayMillis
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.SubtitleUiModel
import app.player2.SubtitleViewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.animation.PlayerAnimationState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlin.time.Duration

/** Time value the player reports when a time is unknown. */
internal const val TIME_UNSET = -9223372036854775807L

/**
 * Compose state holder for one video player; as a RememberObserver it updates ScopeRegistry for
 * scopeId when remembered or forgotten while active.
 */
class ExoPlayerState(
    internal val player: NrkPlayer,
    internal val playerInteractor: PlayerCommands,
    internal val playerFlowProvider: PlayerFlowProvider,
    private val coroutineScope: CoroutineScope,
    private val playerControl: PlayerAnimationState?,
    private val scopeId: String,
    internal val subtitleViewPresenter: SubtitleViewPresenter,
    startTimers: Boolean,
    isActive: Boolean
) : RememberObserver {

    internal val bufferingState = mutableStateOf<Boolean?>(null)
    private var restartSeekJob: Job? = null
    internal val seekPositionState = mutableLongStateOf(0L)
    internal val durationState = mutableStateOf<Long?>(null)
    val isActiveState = mutableStateOf(isActive)

    /** The frame the mobile seek bar shows while it is dragged; null when none is shown. */
    internal val previewImageState = mutableStateOf<PreviewImage?>(null)

    /** The journey into the game that repeated seeks start (see [VallelinController]). */
    @JvmField
    val vallelinController = VallelinController()

    /**
     * Timers start only when startTimers is true; otherwise position and duration states keep
     * their initial values of 0 and null.
     */
    init {
        if (startTimers) {
            restartSeekTimeUpdater()
            coroutineScope.launch {
                // Each error emission restarts the seek position updater, so polling resumes after
                // a failure.
                playerFlowProvider.errorFlow().collect(SeekRestartCollector(this@ExoPlayerState))
            }
            coroutineScope.launch {
                // Polls the player duration after a 100 ms delay to keep durationState current.
                collectAfterDelayMillis(1e2.toLong(), DurationUpdater(this@ExoPlayerState))
            }
        }
    }

    /**
     * Animates from the current volumeFlow value down to 0 over the given duration, pushing
     * each frame through setVolume; does nothing when that value is null.
     */
    suspend fun fadeVolume(duration: Duration) {
        val value = playerFlowProvider.volumeFlow().value
        if (value != null) {
            Animatable(value).animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = duration.inWholeMilliseconds.toInt())
            ) {
                setVolume(this.value)
            }
        }
    }

    /**
     * Only an active state touches the registry, both here and in onForgotten.
     */
    override fun onRemembered() {
        if (isActiveState.value == true) {
            ScopeRegistry.update(scopeId)
        }
    }

    override fun onForgotten() {
        if (isActiveState.value == true) {
            ScopeRegistry.update(scopeId)
        }
    }

    override fun onAbandoned() {
    }

    @Composable
    fun rememberBufferingState() = playerFlowProvider.sourceFlow().collectAsState()

    @Composable
    fun rememberCurrentPosition() = playerFlowProvider.completedFlow().collectAsState()

    @Composable
    fun rememberSubtitles(): State<SubtitleUiModel> =
        subtitleViewPresenter.subtitleFlow.collectAsStateWithLifecycle(SubtitleUiModel.EMPTY)

    /** The player's state (playing, buffering, ...), as TvPlayer draws it. */
    @Composable
    fun playbackState(): State<app.player2.PlaybackState?> = playerFlowProvider.stateFlow().collectAsState()

    /** The cues to draw, as [rememberSubtitles] gives them. */
    @Composable
    fun subtitles(): State<SubtitleUiModel> = rememberSubtitles()

    /** How the subtitles are laid out: the presenter's alignment. */
    val subtitleStyle: SubtitleViewPresenter get() = subtitleViewPresenter

    /** The player's debug text. */
    @Composable
    fun debugInfo(): State<String> = playerFlowProvider.debugInfoFlow().collectAsState()

    @Composable
    fun rememberDurationMs(): State<Long?> {
        // TIME_UNSET becomes null so the initial value matches what the producer later emits.
        val durationMs = playerFlowProvider.durationFlow().value.takeUnless { it == TIME_UNSET }
        return produceState(durationMs, WindowStartTimeProducer(this))
    }

    @Composable
    fun rememberIsPlaying(): State<Boolean> = playerFlowProvider.isPlayingFlow().collectAsState()

    /**
     * The pause animation runs only when pause is requested and isPlayingFlow reports true;
     * the player pauses in every case.
     */
    fun onPauseRequested(pause: Boolean) {
        if (pause && playerFlowProvider.isPlayingFlow().value) {
            coroutineScope.launch {
                playerControl?.pauseAnimation()
            }
        }
        player.pause()
    }

    /**
     * The play animation runs only when play is requested and isPlayingFlow reports false; the
     * player plays in every case.
     */
    fun onPlayRequested(play: Boolean) {
        if (play && !playerFlowProvider.isPlayingFlow().value) {
            coroutineScope.launch {
                playerControl?.playAnimation()
            }
        }
        player.play()
    }

    fun restartSeekTimeUpdater() {
        // Cancelling the previous job first keeps at most one position updater running.
        restartSeekJob?.cancel()
        restartSeekJob = coroutineScope.launch {
            collectAfterDelayMillis(1e2.toLong(), SeekPositionUpdater(this@ExoPlayerState))
        }
    }

    fun seekTo(seekPosition: Long) {
        player.seekTo(seekPosition)
    }

    fun setVolume(volume: Float) {
        playerInteractor.setVolume(volume)
    }

    /**
     * The animation is chosen from isPlayingFlow as read inside the launched coroutine; the player
     * pauses or plays without waiting for it.
     */
    fun togglePlayPause() {
        coroutineScope.launch {
            if (playerFlowProvider.isPlayingFlow().value) {
                playerControl?.playAnimation()
            } else {
                playerControl?.pauseAnimation()
            }
        }
        if (playerFlowProvider.isPlayingFlow().value) player.pause() else player.play()
    }

    /** Pauses playback (the phone player's screen pausing). */
    fun pause() {
        playerInteractor.pause()
    }

    /** Whether the player is playing, as state. */
    @Composable
    fun isPlayingState(): State<Boolean> = rememberIsPlaying()
}
