/*
 * Chooses an icon color from a Boolean state, returning the stored color when selected and the
 * palette's light color otherwise.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableState
import app.theme.SelrilixComposeColors
import androidx.compose.ui.graphics.Color

internal class SelectedIconColor(
    private val selectedColor: Long,
    private val selectedState: MutableState<Boolean>
) : Function1<SelrilixComposeColors, Color> {

    override fun invoke(colors: SelrilixComposeColors): Color {
        // The Long is reinterpreted as a ULong, which is Color's packed value form.
        return if (selectedState.value) Color(selectedColor.toULong()) else colors.light
    }
}
