/*
 * Builds a modifier whose focus properties make focusRequester the upward focus target, using a
 * new FocusPropertiesLambda on each call.
 */
package player

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester

private class FocusModifierFactory(
    private val focusRequester: FocusRequester
) : () -> Modifier {
    override fun invoke(): Modifier = Modifier.focusProperties(FocusPropertiesLambda(focusRequester))
}
