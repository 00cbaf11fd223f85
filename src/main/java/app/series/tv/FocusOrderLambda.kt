/*
 * Sets two focus moves for an element: up goes to nextFocus and right goes to previousFocus.
 */
package app.series.tv

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusOrderLambda(val nextFocus: FocusRequester, val previousFocus: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = nextFocus
        focusProperties.right = previousFocus
    }
}
