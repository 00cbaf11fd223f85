package app.navigation.callbacks

import a0.k0_2
import a0.n1_2
import app.player2.PlayerSettingCategoryUiModel
import app.tasks.ColorUtils
import app.theme.SelrilixComposeColors
import s0.K_2
import u0.I_2

// kind 0 and 1 map colors to an icon color, any other kind reacts to focus changes
internal class IconColorMapper(private val kind: Int, private val source: Any) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> {
                val colors = p as SelrilixComposeColors
                // The state must hold a Number; the fraction blends from light at 0 to dark at 1,
                // so 0.5 gives the midpoint.
                val fraction = (source as n1_2).value as Number
                val color = ColorUtils.lerp(colors.light, colors.dark, fraction.toFloat())
                I_2(color)
            }
            1 -> {
                val colors = p as SelrilixComposeColors
                // The true state gives dark, false gives light, the reverse of the selected icon
                // mapping.
                val color = if ((source as k0_2<Boolean>).value) colors.dark else colors.light
                I_2(color)
            }
            else -> {
                val focusState = p as K_2
                // Selection happens only when the focus state reports true; losing focus does
                // nothing.
                if (focusState.g()) {
                    (source as PlayerSettingCategoryUiModel).onSelected()
                }
                Unit
            }
        }
    }
}
