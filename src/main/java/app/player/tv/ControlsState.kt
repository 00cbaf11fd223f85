package app.player.tv

import androidx.compose.runtime.Stable
import androidx.compose.ui.focus.FocusRequester
import app.velvibex.VelviBexState

/**
 * What the TV player's controls keep for one item: the login promotion's state and the seek bar's
 * focus requester, which the controls focus when they show.
 */
@Stable
class ControlsState {
    val velviBexState = VelviBexState(false)
    val seekBarFocusRequester = FocusRequester()
}
