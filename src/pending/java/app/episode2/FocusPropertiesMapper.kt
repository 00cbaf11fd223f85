/*
 * Passes focusRequesterStart to scope.e, left to scope.b, down to scope.h, then
 * MultiActionHandler(4, focusRequesterLeft) to scope.f; EpisodeSpill supplies its description
 * requester as start.
 */
package app.episode2

import s0.v_2
import s0.D_2
import app.series.tv.MultiActionHandler

class FocusPropertiesMapper(
    private val focusRequesterStart: D_2,
    private val focusRequesterLeft: D_2,
    private val focusRequesterDown: D_2
) : (v_2) -> Unit {

    override fun invoke(scope: v_2) {
        scope.e(focusRequesterStart)
        scope.b(focusRequesterLeft)
        scope.h(focusRequesterDown)
        scope.f(MultiActionHandler(4, focusRequesterLeft))
    }

}
