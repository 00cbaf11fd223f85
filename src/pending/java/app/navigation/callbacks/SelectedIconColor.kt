package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import app.theme.SelrilixComposeColors
import u0.I_2

/**
 * Resolves the icon color from the selected state at call time, so a change to selectedState is
 * picked up on the next invocation.
 */
internal class SelectedIconColor(
    private val selectedColor: Long,
    private val selectedState: MutableState<Boolean>
) : Function1<SelrilixComposeColors, I_2> {

    override fun invoke(colors: SelrilixComposeColors): I_2 {
        val color = if (selectedState.value) selectedColor else colors.light
        return I_2(color)
    }
}
