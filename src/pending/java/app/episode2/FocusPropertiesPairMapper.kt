/*
 * Passes the image requester to scope.b, the content requester to scope.e, and FocusRequestLambda
 * over the image requester with 1 to scope.a.
 */
package app.episode2

import app.feature.imagecaption.FocusRequestLambda
import s0.v_2
import s0.D_2

class FocusPropertiesPairMapper(
    private val focusRequesterImage: D_2,
    private val focusRequesterContent: D_2
) : (v_2) -> Unit {

    override fun invoke(scope: v_2) {
        scope.b(focusRequesterImage)
        scope.e(focusRequesterContent)
        scope.a(FocusRequestLambda(focusRequesterImage, 1))
    }

}
