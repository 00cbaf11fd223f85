/*
 * Decides, for each player error, whether playback gets another try or is reported as fatal.
 * onPlayerError matches the error's cause against audio sink, live window, network, playlist and
 * decoder failures, applies a remedy where one exists (two-channel limit, seek to default, stored
 * seek time) and counts the attempt; otherwise it logs and reports the error to mutablePlayerFlow.
 * attemptCount, drmSession and lastError carry over between errors and are cleared once the player
 * reaches STATE_READY, so retry limits apply per recovery.
 */
package app.player2

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException
import epg.PlayerSeekTime
import no.renrolor.tv.core.common.logging.NonFatal

class PlayerErrorListener(
    private val exoPlayer: ExoPlayer,
    private val mutablePlayerFlow: MutablePlayerFlow,
) : Player.Listener {
    /**
     * Retries since the player last reached STATE_READY, shared by all causes: after one HTTP
     * retry (count 1) a later audio sink error gets no retry, since that branch needs count < 1.
     */
    var attemptCount = 0
    /**
     * First seek time captured for HTTP and playlist retries, reused by later ones until
     * STATE_READY clears it.
     */
    var drmSession: PlayerSeekTime? = null
    private var lastError: PlaybackException? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        // A recovery succeeded only if attemptCount > 0; it is logged with the count and last
        // cause before all retry state resets.
        if (playbackState == Player.STATE_READY) {
            if (attemptCount > 0) {
                val message = "Player got to STATE_READY"
                Logger2.error(
                    NonFatal(
                        message,
                        debugInfo = "attempts=$attemptCount, previousError=${lastError?.cause}",
                    ),
                )
            }

            attemptCount = 0
            drmSession = null
            lastError = null
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        lastError = error

        val cause = error.cause
        // The first matching branch wins; limits compare attemptCount before its increment, so < 1
        // allows one retry and < 5 allows five.
        val decision = when {
            cause is AudioSink.InitializationException && attemptCount < 1 -> {
                // Only 6-channel formats get the two-channel fallback; any other channel count is
                // fatal.
                if (cause.format.channelCount == 6) {
                    Logger2.tag("NrkPlayerErrorHandler")
                    Logger2.info("Audio sink failed to initialize with 6 audio channels. Attempting to play with only 2")
                    // Retries only if limitToStereo could change the track selector; it returns
                    // false unless the selector is a DefaultTrackSelector, which makes the error
                    // fatal.
                    RetryResult(limitToStereo(exoPlayer))
                } else {
                    RetryResult(false)
                }
            }

            cause is AudioSink.WriteException && attemptCount < 1 -> {
                if (cause.format.channelCount == 6) {
                    Logger2.tag("NrkPlayerErrorHandler")
                    Logger2.info("Audio sink failed to write to 6 channels. Attempting to play with only 2")
                    RetryResult(limitToStereo(exoPlayer))
                } else {
                    RetryResult(false)
                }
            }

            // Falling behind the live window gets one retry: seek to the default position, then restart the player.
            cause is BehindLiveWindowException && attemptCount < 1 -> {
                Logger2.tag("NrkPlayerErrorHandler")
                Logger2.info("Player fell behind live window. Seeking to default position and playing again")
                exoPlayer.seekToDefaultPosition()
                RetryResult(true)
            }

            // Should retry but after a few attempts we probably want to give up
            (cause is HttpDataSource.HttpDataSourceException || cause is HlsPlaylistTracker.PlaylistStuckException) && attemptCount < 5 -> {
                // If playerSeekTime returns null, drmSession stays null and the next such error
                // computes it again.
                val seekTime = drmSession ?: playerSeekTime(exoPlayer)?.also { drmSession = it }
                mutablePlayerFlow.updateSeekTime(seekTime)
                RetryResult(true, false)
            }

            cause is MediaCodecRenderer.DecoderInitializationException && attemptCount < 1 -> RetryResult(true)

            cause is MediaCodecVideoDecoderException && attemptCount < 1 -> {
                // Only error code 4003 is retried; other codes are fatal, as in the branch below.
                if (cause.errorCode == 4003) {
                    RetryResult(true)
                } else {
                    RetryResult(false)
                }
            }

            cause is MediaCodecDecoderException && attemptCount < 1 -> {
                if (cause.errorCode == 4003) {
                    RetryResult(true)
                } else {
                    RetryResult(false)
                }
            }

            else -> RetryResult(false)
        }

        if (decision.shouldRetry) {
            // When restartPlayer is false, the player isn't retried here, yet the attempt still
            // counts.
            if (decision.restartPlayer) {
                exoPlayer.retry()
            }
            // Returning here skips the fatal log and the report below.
            attemptCount++
            return
        }

        val message = "Player error: The player encountered an unrecoverable"
        Logger2.error(
            NonFatal(
                message,
                debugInfo = "attempts=$attemptCount",
                cause = error,
            ),
        )
        // Reached when no branch matches or its limit is used up; the error is logged before it
        // goes to mutablePlayerFlow.
        mutablePlayerFlow.reportError(error)
    }
}
