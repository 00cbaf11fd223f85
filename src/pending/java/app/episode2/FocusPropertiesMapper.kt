package app.episode2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.series.tv.MultiActionHandler

class FocusPropertiesMapper(
    private val focusRequesterStart: FocusRequester,
    private val focusRequesterLeft: FocusRequester,
    private val focusRequesterDown: FocusRequester
) : (FocusProperties) -> Unit {

    /**
     * Wires the image's focus exits: the description requester, the left and down neighbours, plus
     * a handler built on the left requester.
     */
    override fun invoke(scope: FocusProperties) {
        scope.e(focusRequesterStart)
        scope.b(focusRequesterLeft)
        scope.h(focusRequesterDown)
        scope.onExit = MultiActionHandler(4, focusRequesterLeft)
    }

}
