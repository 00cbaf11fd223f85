/*
 * Wraps a FocusRequester as a no-argument function that returns a Modifier attaching that
 * requester.
 */
package app.keyhole

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

class FocusRequestAction(
        private val focusRequester: FocusRequester,
) : () -> Modifier {
    override fun invoke() = Modifier.focusRequester(focusRequester)
}
