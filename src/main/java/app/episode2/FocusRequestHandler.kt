/*
 * On focus entry, asks focusNode for focus in the direction the entering move used.
 */
package app.episode2

import androidx.compose.ui.focus.FocusRequester

class FocusRequestHandler(val focusNode: FocusRequester) : (androidx.compose.ui.focus.FocusEnterExitScope) -> Unit {
    override fun invoke(event: androidx.compose.ui.focus.FocusEnterExitScope) {
        focusNode.requestFocus(event.requestedFocusDirection)
    }
}
