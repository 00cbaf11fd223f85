package player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Applies focusRequester to the given focus properties through its up requester.
 */
internal class FocusPropertiesLambda(
    private val focusRequester: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(props: FocusProperties) {
        props.up = focusRequester
    }
}
