/*
 * Turns a palette into an icon color, or turns a focus change into a category selection, depending
 * on kind. Kind 0 blends light toward dark using a numeric fraction read from a State. Kind 1
 * switches between dark and light using a Boolean state. The cast of source must match the kind,
 * or invoke throws ClassCastException.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.player2.PlayerSettingCategoryUiModel
import app.tasks.ColorUtils
import app.theme.SelrilixComposeColors
import androidx.compose.ui.focus.FocusState

// kind 0 and 1 map colors to an icon color, any other kind reacts to focus changes
internal class IconColorMapper(private val kind: Int, private val source: Any) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                val colors = p as SelrilixComposeColors
                // The state value may be any Number, and it is narrowed to Float before being used
                // as the blend fraction.
                val fraction = (source as State<*>).value as Number
                val color = ColorUtils.lerp(colors.light, colors.dark, fraction.toFloat())
                color
            }
            1 -> {
                val colors = p as SelrilixComposeColors
                val color = if ((source as MutableState<Boolean>).value) colors.dark else colors.light
                color
            }
            else -> {
                val focusState = p as FocusState
                // Only a focused state calls onSelected, and losing focus is ignored, so each
                // focused event selects the category again.
                if (focusState.isFocused) {
                    (source as PlayerSettingCategoryUiModel).onSelected()
                }
                Unit
            }
        }
    }
}
