/*
 * Sets all four focus directions for an element and runs onBack whenever focus enters it.
 */
package app.series.tv

import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesLambda(
    val focusRequesterLeft: FocusRequester,
    val focusRequesterRight: FocusRequester,
    val focusRequesterUp: FocusRequester,
    val onBack: () -> Unit
) : (FocusProperties) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(focusProperties: FocusProperties) {
        // MultiLambda variant 0 just calls onBack and ignores the enter scope.
        focusProperties.onEnter = MultiLambda(0, onBack) as FocusEnterExitScope.() -> Unit
        focusProperties.left = focusRequesterLeft
        // Down is cancelled, so pressing down here keeps focus in place.
        focusProperties.down = FocusRequester.Cancel
        focusProperties.right = focusRequesterRight
        focusProperties.up = focusRequesterUp
    }
}
