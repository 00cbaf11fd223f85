/*
 * Calling an instance asks the held FocusRequester to take focus and does nothing else.
 */
package devicecode

import androidx.compose.ui.focus.FocusRequester

internal class ChildrenDeviceCodeDismissLambda(private val state: FocusRequester) {
    public final operator fun invoke() {
        state.requestFocus()
    }
}
