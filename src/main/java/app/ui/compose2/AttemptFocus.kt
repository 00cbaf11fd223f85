package app.ui.compose2

import androidx.compose.ui.focus.FocusRequester
import timber.log.Timber

/**
 * Requests focus; a requester not yet attached to a focusable node is logged under [description] instead
 * of throwing.
 */
fun FocusRequester.attemptFocus(description: String) {
    try {
        requestFocus()
    } catch (e: IllegalStateException) {
        Timber.w(e, "Focus request failed: %s", description)
    }
}
