/*
 * Handles a tap on a chapter index point: it logs a structured tracking event labelled with the
 * point's timestamp, seeks the player to that timestamp and then hides the chapters sheet.
 */
package app.player.controls

import app.player.ui2.PlayerIndexPoint
import app.tracking.TrackerHolder
import app.ui.compose.SheetState
import com.snowplowanalytics.snowplow.event.Structured
import player.ExoPlayerState

internal class ChapterClickHandler(private val tracker: TrackerHolder, private val playerState: ExoPlayerState, private val dialogController: SheetState): (PlayerIndexPoint) -> Unit {
    override fun invoke(point: PlayerIndexPoint) {
        val trackerHolder = tracker
        val timestamp = point.timestamp
        val chaptersDialogTrackingEvent = Structured("chapters-dialog", "click")
        chaptersDialogTrackingEvent.label(timestamp.toString())
        trackerHolder.tracker.track(chaptersDialogTrackingEvent)
        playerState.seekTo(timestamp)
        // The sheet is hidden only after the seek has been issued.
        dialogController.visible.value = false
    }
}
