/*
 * Picks a background color or sets a selection flag, depending on kind. In the color branch,
 * colorState holds the Boolean that chooses between two palette entries. In the other branch,
 * colorState is a settings category whose isSelected value is written to the semantics receiver.
 * If p or colorState does not match the kind, the casts throw ClassCastException.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import app.player2.PlayerSettingCategoryUiModel
import app.theme.SelrilixComposeColors
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// kind 0 maps colors to a background color, any other kind sets the selected semantics
internal class AnimatedBackgroundMapper(
    private val kind: Int,
    private val colorState: Any
) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                val colors = p as SelrilixComposeColors
                val color = if ((colorState as MutableState<Boolean>).value) {
                    colors.light
                } else {
                    colors.mediumLight10
                }
                color
            }
            else -> {
                (p as SemanticsPropertyReceiver).selected = (colorState as PlayerSettingCategoryUiModel).isSelected
                // The Function1<Any?, Any> signature needs a result, so the semantics branch
                // returns Unit.
                Unit
            }
        }
    }
}
