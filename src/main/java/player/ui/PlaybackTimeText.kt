/*
 * Builds the clock string for playback. For a live stream with a known start time, it shows that
 * start instant as local HH:mm:ss. Otherwise it shows the time left (duration minus position) in
 * whole seconds. A live stream without a start time yields an empty string.
 */
package player.ui

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class PlaybackTimeText(
    private val isLive: Boolean,
    private val startTime: Long?,
    private val duration: Long,
    private val position: Long,
) : () -> String {
    override fun invoke(): String {
        if (isLive && startTime == null) return ""
        val elapsed = duration - position
        return if (isLive && startTime != null) {
            val startDateTime =
                Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault())
                    .toLocalTime()
            startDateTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        } else {
            // Milliseconds are rounded to the nearest second. For example, 3,725,400 ms left gives
            // 3725 s, which is 1 h, 2 min, 5 s, so "1:02:05". With no hours, 65,400 ms gives
            // "01:05".
            Math.round(elapsed / 1000f).let {
                val seconds = it % 60
                val minutes = (it / 60) % 60
                val hours = (it / 3600)
                if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%02d:%02d", minutes, seconds)
                }
            }
        }
    }
}
