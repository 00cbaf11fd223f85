/*
 * One function class serves three unrelated roles chosen by arity: selector holds the data for
 * that role and provider is the receiver it acts on. Each caller must pair an arity with matching
 * types, because every branch casts its inputs and a mismatch fails at runtime.
 */
package app.colorful

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import design.CustomSemantics
import state.ToggleState
import app.theme.SelrilixComposeColors

// 0: draws a tint and a gradient over the content, 1: returns the captured shape,
// otherwise: writes the toggle state into the semantics
class ColorfulDispatchLambda(
    val arity: Int,
    val selector: Any?
) : (Any?) -> Any? {
    override fun invoke(provider: Any?): Any? {
        return when (arity) {
            0 -> {
                val colors = selector as MutableState<SelrilixComposeColors>
                with(provider as DrawScope) {
                    // Dark at 15% alpha first shades the whole area. The gradient then runs from
                    // transparent at 25% of the height to fully dark at 97%, reading colors.value
                    // on every draw.
                    drawRect(colors.value.dark.copy(alpha = 0.15f))
                    drawRect(
                        Brush.verticalGradient(
                            0.25f to colors.value.dark.copy(alpha = 0f),
                            0.97f to colors.value.dark
                        )
                    )
                }
                Unit
            }
            1 -> selector as Shape
            else -> {
                (provider as SemanticsPropertyReceiver)[CustomSemantics.Icon] =
                    (selector as ToggleState).isEnabled()
                Unit
            }
        }
    }
}
