package player

import app.epg.LiveEpgProgramItemUiModel
import app.player.nullIfSentinel

/**
 * Plays [item] from its actual start within the live buffer: the wall-clock start is turned into a
 * position relative to the start of the live window. Nothing happens while the window start is
 * unknown.
 */
fun ExoPlayerState.play(item: LiveEpgProgramItemUiModel) {
    val windowStartTimeMs = playerFlowProvider.liveOffsetFlow().value.nullIfSentinel() ?: return
    seekTo((item.actualStartTime.toEpochMilli() - windowStartTimeMs).coerceAtLeast(0L))
}
