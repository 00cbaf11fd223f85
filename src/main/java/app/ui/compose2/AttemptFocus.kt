package app.ui.compose2

import androidx.compose.ui.focus.FocusRequester
import timber.log.Timber

/**
 * Requests focus; a requester not yet attached to a focusable node is logged under [tag] instead
 * of throwing.
 */
fun FocusRequester.attemptFocus(tag: String) {
    try {
        requestFocus()
    } catch (e: IllegalStateException) {
        Timber.w(e, "Focus request failed: %s", tag)
    }
}
