/*
 * Chooses the seek bar label. A segment title is used if one applies. Otherwise, live streams show
 * the start time plus position as local time with the seconds split off in gray. Other streams
 * show the position as a clock.
 */
package player.ui

import android.content.res.Resources
import app.player.ui2.PlayerIndexPoint
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class SeekLabelProvider(
    private val chapterIndex: Int?,
    private val resources: Resources,
    private val position: Long,
    private val startTime: Long?,
    private val isLive: Boolean,
    private val hasChapters: Boolean,
    private val segments: List<PlayerIndexPoint>,
) : () -> SeekBarLabel {
    override fun invoke(): SeekBarLabel {
        // A segment is used only when hasChapters is true and the index is set; getOrNull returns
        // null for an out-of-range index.
        val segment = chapterIndex
            ?.takeIf { hasChapters }
            ?.let(segments::getOrNull)
        val text = segment?.title
        // A segment without a title falls through to the time label.
        if (text != null) return SeekBarLabel.IndexPoint(text)

        if (isLive) {
            if (startTime == null) return SeekBarLabel.Time("", null)

            // The position is an offset from startTime, so the result is the wall-clock moment
            // being shown.
            val startDateTime =
                Instant.ofEpochMilli(startTime + position).atZone(ZoneId.systemDefault())
                    .toLocalTime()
            return SeekBarLabel.Time(
                resources.getString(
                    R.string.live_counter_title_hours_minutes,
                    startDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                ),
                ":" + startDateTime.format(DateTimeFormatter.ofPattern("ss"))
            )
        } else {
            // Counts forward from the start. For example, 125,600 ms rounds to 126 s and gives
            // "02:06".
            val label = Math.round(position / 1000f).let {
                val seconds = it % 60
                val minutes = (it / 60) % 60
                val hours = (it / 3600)
                if (hours > 0) {
                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%02d:%02d", minutes, seconds)
                }
            }
            return SeekBarLabel.Time(label, null)
        }
    }
}
