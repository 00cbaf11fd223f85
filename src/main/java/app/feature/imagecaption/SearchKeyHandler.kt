/*
 * Processes key events for a search field as a function object. A shared one-shot flag makes the
 * handler let exactly one event pass without acting on it. Otherwise, directional-pad keys either
 * move focus or show the software keyboard. Returning true marks the event consumed; returning
 * false leaves it for other handlers.
 */
package app.feature.imagecaption

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState

class SearchKeyHandler(
    val handled: MutableState<Boolean>,
    val onClear: SoftwareKeyboardController?,
    val focusMover: FocusManager,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (handled.value) {
            // Skip this event once and reset the flag
            handled.value = false
            // Returning false here means the skipped event is not consumed, so it still reaches
            // other handlers.
            return false
        }
        val sourceEvent: Key = keyEvent.key
        // Arrow keys move the focus in their direction
        return when {
            // The center key returns true even when onClear is null, so the press is consumed
            // whether or not a keyboard is shown.
            sourceEvent == Key.DirectionCenter -> {
                onClear?.show()
                true
            }
            sourceEvent == Key.DirectionRight -> {
                focusMover.moveFocus(FocusDirection.Right)
                true
            }
            sourceEvent == Key.DirectionLeft -> {
                focusMover.moveFocus(FocusDirection.Left)
                true
            }
            sourceEvent == Key.DirectionUp -> {
                focusMover.moveFocus(FocusDirection.Up)
                true
            }
            sourceEvent == Key.DirectionDown -> {
                focusMover.moveFocus(FocusDirection.Down)
                true
            }
            else -> false
        }
    }

}
