/*
 * Extension helpers on a media3 Player for track lookup, playhead reading, seeking, audio
 * attributes and state mapping. getPlayheadTimestamp and seekToInstant both use
 * getPeriodStartMillis. When the current window has a start time, positions become wall-clock
 * instants; otherwise plain positions are used.
 */
package app.player2

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import app.player.nullIfSentinel
import epg.PlayerSeekTime
import epg.PlayerSeekTime.LiveSeekTime
import epg.PlayerSeekTime.NormalSeekTime
import java.time.Instant

/**
 * Compares every format in each group by equality and returns the first match's group and index.
 * It returns null when the tracks command is unavailable or nothing matches.
 */
fun Player.findTrackGroup(track: Format): Pair<TrackGroup, Int>? {
    return if (isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
        currentTracks.groups.forEach { trackGroup ->
            repeat(trackGroup.length) {
                val mediaTrackGroup = trackGroup.mediaTrackGroup
                val format = mediaTrackGroup.getFormat(it)
                if (format == track) {
                    return@findTrackGroup Pair(
                        mediaTrackGroup,
                        it,
                    )
                }
            }
        }
        null
    } else null
}
/**
 * Gets the current timestamp at the player head.
 */
fun Player.getPlayheadTimestamp(): PlayerSeekTime? {
    val periodStart = getPeriodStartMillis()
    val playheadInPeriod = currentPosition.nullIfSentinel()
    return playheadInPeriod?.let { playhead ->
        if (periodStart != null) {
            LiveSeekTime(
                seekInstant = Instant.ofEpochMilli(
                    periodStart + playhead,
                ),
            )
        } else {
            NormalSeekTime(
                seekTime = playhead,
            )
        }
    }
}

/**
 * Null when the current item index lies outside the timeline's windows, when the period check
 * fails, or when nullIfSentinel rejects the start time.
 */
fun Player.getPeriodStartMillis() = (currentTimeline.windowCount > currentMediaItemIndex).takeIf { it }?.let {
    val currentPeriod = currentTimeline.getPeriod(this.currentMediaItemIndex, Timeline.Period())
    if (currentTimeline.periodCount > currentPeriod.windowIndex) {
        currentTimeline.getWindow(
            currentPeriod.windowIndex,
            Timeline.Window(),
            0,
        ).windowStartTimeMs
    } else {
        null
    }
}.nullIfSentinel()

/**
 * Seeks the player to a given epoch instant.
 */
fun Player.seekToInstant(epochInstant: Instant) {
    getPeriodStartMillis()?.let { periodStartTime ->
        duration.nullIfSentinel()?.let { duration ->
            val seekTime = (epochInstant.toEpochMilli() - periodStartTime).coerceIn(0, duration)
            seekTo(seekTime)
        }
    }
}

/**
 * updates the audio focus to the player based on current playback state and volume.
 */
fun Player.updateAudioFocus() {
    // Audio focus is handled only when the player wants to play and is audible, so a muted or
    // paused player does not take focus.
    val handleFocus = playWhenReady && volume > 0f
    setAudioAttributes(
        AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
            .setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO)
            .build(),
        handleFocus,
    )
}

fun Player.toPlaybackState(): PlaybackState {
    return when (playbackState) {
        Player.STATE_IDLE -> PlaybackState.STATE_IDLE
        Player.STATE_BUFFERING -> PlaybackState.STATE_BUFFERING
        // Ready but not playing, for example paused or suppressed, counts as PAUSED.
        Player.STATE_READY -> if (isPlaying) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
        Player.STATE_ENDED -> PlaybackState.STATE_ENDED
        else -> throw IllegalArgumentException("Integer $playbackState is not one of Player.State")
    }
}
