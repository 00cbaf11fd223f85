/*
 * Builds a modifier that attaches focusRequester to whatever element receives the modifier.
 */
package player

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

private class FocusRequesterLambda(
    private val focusRequester: FocusRequester
) : () -> Modifier {
    override fun invoke(): Modifier = Modifier.focusRequester(focusRequester)
}
