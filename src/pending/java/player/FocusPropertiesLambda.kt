package player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Applies focusRequester to the given focus properties through d.
 */
private class FocusPropertiesLambda(
    private val focusRequester: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(props: FocusProperties) {
        props.d(focusRequester)
    }
}
