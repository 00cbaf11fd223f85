/*
 * Acts as one of three callbacks chosen by an integer code. Code 0 maps an index to a string in a
 * list, code 1 sets a left focus target, and any other code handles remote-control keys for a seek
 * bar. Results come back as Any, so the caller must cast them to the type its code produces.
 */
package avatarpicker

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.player.controls.PlayerSeekBarTvState

class KeyEventDispatcher(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Any {
    override fun invoke(v: Any): Any =
        when (kind) {
            0 -> (target as ArrayList<*>)[(v as Number).toInt()] as String
            1 -> {
                (v as FocusProperties).left = target as FocusRequester
                Unit
            }
            else ->
                (target as PlayerSeekBarTvState).run {
                    val keyEvent = v as KeyEvent
                    val key = keyEvent.key
                    when {
                        // Seeking happens on every key-down, including repeats while the key is
                        // held, yet the matching key-up still returns true so no other handler
                        // sees half of the press.
                        key == Key.DirectionRight || key == Key.MediaFastForward -> {
                            if (keyEvent.type == KeyEventType.KeyDown) {
                                seek(true)
                            }
                            true
                        }
                        key == Key.DirectionLeft || key == Key.MediaRewind -> {
                            if (keyEvent.type == KeyEventType.KeyDown) {
                                seek(false)
                            }
                            true
                        }
                        key == Key.DirectionCenter -> {
                            // Center toggles play/pause on release, and its key-down is
                            // consumed without effect.
                            if (keyEvent.type == KeyEventType.KeyUp) {
                                playerState.togglePlayPause()
                            }
                            true
                        }
                        else -> false
                    }
                }
        }
}
