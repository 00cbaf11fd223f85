package app.feature.imagecaption

import focus.FocusMover
import input.KeyCode
import input.KeyInput
import keys.NativeKeys
import platform.KeyboardController
import runtime.MutableValue

/**
 * Consumes center and arrow keys. Returning true stops other handlers from seeing the event; any
 * other key returns false.
 */
class SearchKeyHandler(
    val handled: MutableValue<Boolean>,
    val onClear: KeyboardController?,
    val focusMover: FocusMover,
) : (KeyInput) -> Boolean {
    override fun invoke(keyEvent: KeyInput): Boolean {
        // While handled is set, exactly one event passes through unconsumed, whatever its key.
        if (handled.value) {
            // Skip this event once and reset the flag
            handled.value = false
            return false
        }
        val sourceEvent: KeyCode = NativeKeys.toKeyCode(keyEvent.nativeEvent.keyCode)
        // Arrow keys move the focus in their direction
        return when {
            // Center is consumed even when onClear is null.
            sourceEvent == KeyCode.CENTER -> {
                onClear?.show()
                true
            }
            sourceEvent == KeyCode.RIGHT -> {
                focusMover.moveFocus(4)
                true
            }
            sourceEvent == KeyCode.LEFT -> {
                focusMover.moveFocus(3)
                true
            }
            sourceEvent == KeyCode.UP -> {
                focusMover.moveFocus(5)
                true
            }
            sourceEvent == KeyCode.DOWN -> {
                focusMover.moveFocus(6)
                true
            }
            else -> false
        }
    }

}
