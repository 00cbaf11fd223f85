/*
 * Applies one single-argument mapping chosen by caseIndex. Cases 0, 1, 2 and the final branch cast
 * the argument to their type, while 3 and 4 ignore it. Any index other than 0 to 4 reaches the
 * gradient branch.
 */
package app.theme.colors

import A.J0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.theme.SelrilixComposeColors
import no.renrolor.tv.core.common.model.LiveChannelDto

class MultiCaseMapper(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val density = arg as Density
                // There is no horizontal shift; the vertical shift is the negated result of
                // density.T0(90). SeriesContentComposable uses this as the season content's
                // offset.
                return IntOffset(0, -density.T0(90))
            }
            1 -> {
                val drawScope = arg as DrawScope
                J0_2.l(drawScope, Color(436207616), 0L, 0L, 0f, null, 126)
                return Unit
            }
            2 -> {
                return (arg as LiveChannelDto.Channel).id
            }
            3 -> {
                return Unit
            }
            4 -> {
                return androidx.compose.animation.b_2.c(
                    androidx.compose.animation.p_2.e(null, 3),
                    androidx.compose.animation.p_2.f(null, 3)
                )
            }
            else -> {
                val colors = arg as SelrilixComposeColors
                val gradient = colors.gradient
                // Two stops: the gradient color, then the same color at alpha 0, so it fades to
                // fully transparent.
                return listOf(
                    gradient,
                    gradient.copy(alpha = 0.0f)
                )
            }
        }
    }
}
