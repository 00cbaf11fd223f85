package app.episode2

import androidx.compose.ui.focus.FocusRequester

class FocusRequestHandler(val focusNode: FocusRequester) : (s0.f_2) -> Unit {
    /**
     * Forwards the event's code unchanged to the focus node.
     */
    override fun invoke(event: s0.f_2) {
        focusNode.b(event.a())
    }
}
