package playerlog

import androidx.media3.common.Format
import app.analytics.SnowplowTracker
import com.snowplowanalytics.snowplow.event.Structured

/**
 * Sends the player's settings events; the tracker is read directly by callers that send their
 * own events.
 */
class PlayerEventLogger(@JvmField val tracker: SnowplowTracker) {

    /**
     * Logs a chosen subtitle track, labelled with its language (or its label when the language is
     * unknown).
     */
    fun selectTrack(track: Format) {
        tracker.track(Structured("avspilling", "subtitles-selected").label(track.language ?: track.label))
    }

    /** Logs the subtitle track chosen by its label, for the content [contentId]. */
    fun onSubtitleSelected(label: String?, contentId: String) {
        tracker.track(Structured("avspilling", "subtitles-selected").label(label).also { it.property = contentId })
    }

    /** Logs that the subtitles were turned off, for the content [contentId]. */
    fun onSubtitlesDisabled(contentId: String) {
        tracker.track(Structured("avspilling", "subtitles-disabled").also { it.property = contentId })
    }
}
