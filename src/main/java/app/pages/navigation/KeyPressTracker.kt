/*
 * Records in a shared MutableState whether Enter or the D-pad centre key has just gone down,
 * clears it on any other event type, and never consumes events.
 */
package app.pages.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class KeyPressTracker(
    private val keyPressed: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(p1: KeyEvent) : Boolean {
        when (p1.type) {
            KeyEventType.KeyDown -> {
                // The first key-down (repeatCount 0) sets true, and each repeat of a held key sets
                // false again.
                if (p1.key == Key.Enter || p1.key == Key.DirectionCenter) {
                    // Pressed state is set only on the first key-down, not on repeats
                    keyPressed.value = p1.nativeKeyEvent.repeatCount == 0
                }
            }
            else -> keyPressed.value = false
        }
        return false
    }
}
