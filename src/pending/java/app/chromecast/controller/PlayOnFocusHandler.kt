/*
 * When focus arrives and the current action is not already Play, including when it is null, sends
 * a click event carrying a new Play action.
 */
package app.chromecast.controller

import androidx.compose.ui.focus.FocusState
import app.film.ui.UiEvent
import playback.PlaybackAction

class PlayOnFocusHandler(private val action: PlaybackAction?, private val onEvent: (UiEvent) -> Unit) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused && action !is PlaybackAction.Play) {
            onEvent(UiEvent.ActionClicked(PlaybackAction.Play()))
        }
    }
}
