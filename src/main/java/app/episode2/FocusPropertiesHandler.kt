/*
 * Sets onEnter so focus entering this node moves to focusNode via FocusRequestHandler, direction
 * kept.
 */
package app.episode2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesHandler(val focusNode: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(scope: FocusProperties) {
        scope.onEnter = FocusRequestHandler(focusNode)
    }
}
