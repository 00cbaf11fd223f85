/*
 * Focus-properties callback that sends downward focus moves to focusTarget only when canFocus is
 * true, and otherwise leaves the properties unchanged.
 */
package app.player.controls

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusableContent(val canFocus: Boolean, val focusTarget: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        if (this.canFocus) {
            focusProperties.down = this.focusTarget
        }
    }
}
