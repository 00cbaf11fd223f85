/*
 * Turns the receiver's periodic progress reports into the controller screen's time texts, seek bar
 * fraction and live-point flag, writing them straight into the view model's uiState. An unknown
 * duration is treated as live: the fraction comes from the player's playhead and the text from the
 * live seekable range plus stream position. Otherwise the fraction is progress over duration, with
 * elapsed and remaining times formatted by PlaybackTimeText. The view model registers it at
 * one-second intervals and detaches it while the seek bar is dragged.
 */
package app.chromecast.controller

import player.ui.PlaybackTimeText
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.milliseconds

class PositionListener(
    private val viewModel: ChromecastControllerViewModelPortable,
) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(
        progressMillis: Long,
        durationMillis: Long,
    ) {
        // A duration equal to MediaInfo.UNKNOWN_DURATION takes the live branch; progressMillis is
        // then ignored.
        if (durationMillis == MediaInfo.UNKNOWN_DURATION) {
            val playheadFraction = viewModel.chromecastPlayer.getPlayheadFraction().toFloat()

            viewModel.uiState.update { state ->
                val mediaStatus = viewModel.chromecastPlayer.getRemoteMediaClient()?.mediaStatus
                // Properties named by single letters are used as they stand; a null range leaves
                // the elapsed text at zero.
                val liveRange = mediaStatus?.liveSeekableRange
                val liveDuration =
                    if (liveRange == null) {
                        0.milliseconds
                    } else {
                        (liveRange.startTime + mediaStatus.streamPosition).milliseconds
                    }
                // The summed millis are shown as an elapsed duration, e.g.
                // 3,600,000 ms gives "01:00:00".
                val elapsed =
                    liveDuration.toComponents { hours, minutes, seconds, _ ->
                        "%02d:%02d:%02d".format(hours, minutes, seconds)
                    }

                // The live point counts from 98% of the playhead, e.g. 0.985 sets isAtLivePoint
                // and 0.97 clears it; timeLeftText is emptied as live streams have no remaining
                // time.
                state.copy(
                    timeRemainingText = elapsed,
                    timeLeftText = "",
                    isAtLivePoint = playheadFraction >= 0.98f,
                    seekBarFraction = playheadFraction,
                )
            }
        } else {
            // A zero duration gives 0 instead of dividing by zero, e.g. 30,000 of 120,000 ms gives
            // 0.25.
            val seekBarFraction =
                if (durationMillis != 0L) {
                    progressMillis / durationMillis.toFloat()
                } else {
                    0f
                }

            // The remaining text uses duration minus progress, so 30,000 of 120,000 ms formats
            // 90,000 ms.
            viewModel.uiState.update { state ->
                state.copy(
                    timeRemainingText = PlaybackTimeText(false, null, progressMillis, 0)(),
                    timeLeftText = PlaybackTimeText(false, null, durationMillis - progressMillis, 0)(),
                    isAtLivePoint = false,
                    seekBarFraction = seekBarFraction,
                )
            }
        }
    }
}
