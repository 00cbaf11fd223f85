/*
 * A zero-argument action whose behaviour is chosen by kind, with first and second cast to what
 * that branch needs, so a kind paired with the wrong arguments throws ClassCastException. Kind 0
 * answers a Boolean, and every other kind acts for its side effects and returns Unit.
 */
package app.player.ui

import app.common.PlayableItem
import app.trailer.PlaybackState
import app.trailer.TrailerTransitionStatePortable
import series.tv.SeriesTvViewModel
import androidx.compose.runtime.MutableState
import com.snowplowanalytics.snowplow.event.Structured
import androidx.media3.common.Player as PlayerStates
import playerstate.PlayerState

class TrailerActions(
    private val kind: Int,
    private val first: Any?,
    private val second: Any,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {

            // True only when the trailer is in full screen and second holds the player's buffering
            // state constant.
            0 -> {
                return (first as TrailerTransitionState)
                    .getState() is PlayerState.FullScreen &&
                        (second as MutableState<*>)
                            .value == PlayerStates.STATE_BUFFERING
            }

            1 -> {
                // A null item leaves the playback state alone.
                if ((first as PlayableItem?) != null) {
                    second as TrailerTransitionStatePortable
                    val current = second.getState()
                    // NotStarted or Completed start inline play, Paused resumes and PlayingInline
                    // pauses; other states stay as they are.
                    if (current == PlaybackState.NotStarted || current == PlaybackState.Completed) {
                        second.updateState(PlaybackState.PlayingInline)
                    } else {
                        val paused = PlaybackState.Paused
                        if (current == paused) {
                            second.updateState(PlaybackState.PlayingInline)
                        } else if (current == PlaybackState.PlayingInline) {
                            second.updateState(paused)
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Any kind besides 0 and 1 logs a structured analytics event through the view
                // model's tracker, then sets the Boolean state to false.
                first as SeriesTvViewModel
                val structured = Structured(
                    category = "series",
                    action = "christmas-calendar-episode-view-clicked"
                )
                first.snowplowTracker.track(structured)
                val newValue = false
                (second as MutableState<Boolean>)
                    .value = newValue
                return Unit
            }
        }
    }
}
