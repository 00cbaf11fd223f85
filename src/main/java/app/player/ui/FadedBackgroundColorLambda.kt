/*
 * Returns the palette's medium color with its alpha set to the transition's current contentAlpha,
 * capped at 0.9, so 1.0 gives 0.9 and 0.4 stays 0.4.
 */
package app.player.ui

import app.theme.SelrilixComposeColors
import kotlin.math.min

class FadedBackgroundColorLambda(
    @JvmField val state: TrailerTransitionState,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val palette = p1 as SelrilixComposeColors
        return palette.medium.copy(alpha = min(state.contentAlpha.floatValue, 0.9f))
    }
}
