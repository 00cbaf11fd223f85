package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * A focus destination: the composable that applies [toModifier] can be focused through
 * [focusRequester].
 */
class FocusTarget(val focusRequester: FocusRequester) {
    fun toModifier(): Modifier = Modifier.focusRequester(focusRequester)
}
