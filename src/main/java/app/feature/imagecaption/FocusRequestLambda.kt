/*
 * Focus-enter callback that sends focus to the held FocusRequester in the direction the focus
 * system is moving.
 */
package app.feature.imagecaption

import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester

class FocusRequestLambda(
    private val focusRequester: FocusRequester,
    private val kind: Int,
) : (FocusEnterExitScope) -> Unit {
    /**
     * Both kind branches pass the scope's requested direction through unchanged.
     */
    override fun invoke(scope: FocusEnterExitScope) {
        when (kind) {
            0 -> focusRequester.requestFocus(scope.requestedFocusDirection)
            else -> focusRequester.requestFocus(scope.requestedFocusDirection)
        }
    }
}
