package app.feature.imagecaption

import focus.FocusMover
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import keys.NativeKeys
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState

/**
 * Consumes center and arrow keys. Returning true stops other handlers from seeing the event; any
 * other key returns false.
 */
class SearchKeyHandler(
    val handled: MutableState<Boolean>,
    val onClear: SoftwareKeyboardController?,
    val focusMover: FocusMover,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // While handled is set, exactly one event passes through unconsumed, whatever its key.
        if (handled.value) {
            // Skip this event once and reset the flag
            handled.value = false
            return false
        }
        val sourceEvent: Key = NativeKeys.toKeyCode(keyEvent.nativeEvent.keyCode)
        // Arrow keys move the focus in their direction
        return when {
            // Center is consumed even when onClear is null.
            sourceEvent == Key.CENTER -> {
                onClear?.show()
                true
            }
            sourceEvent == Key.RIGHT -> {
                focusMover.moveFocus(4)
                true
            }
            sourceEvent == Key.LEFT -> {
                focusMover.moveFocus(3)
                true
            }
            sourceEvent == Key.UP -> {
                focusMover.moveFocus(5)
                true
            }
            sourceEvent == Key.DOWN -> {
                focusMover.moveFocus(6)
                true
            }
            else -> false
        }
    }

}
