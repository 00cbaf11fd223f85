package app.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

/**
 * While [enabled], a Back press on the focused element runs [onBack] (which moves focus into the
 * page's own content) instead of passing Back on, where it would take focus out to the navbar.
 * When not enabled, Back is left to the next handler.
 */
fun Modifier.handleBackFromNavbarToInternal(enabled: Boolean, onBack: () -> Unit): Modifier =
    onKeyEvent { event ->
        if (!enabled || event.key != Key.Back) {
            false
        } else {
            // The press is consumed on key down; the action runs once, on key up.
            if (event.type == KeyEventType.KeyUp) {
                onBack()
            }
            true
        }
    }
