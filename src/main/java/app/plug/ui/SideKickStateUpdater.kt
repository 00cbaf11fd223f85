/*
 * Acts as a one-argument callback that writes into a shared MutableState. Kind 0 stores a
 * root-relative point, and any other kind stores a focus flag.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class SideKickStateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The `as` casts throw ClassCastException if the argument does not match the kind.
                val coordinates = value as LayoutCoordinates
                // For example, a width of 200 px gives 100f, so a node at root (40, 60) stores
                // (140, 160); the width offsets both axes.
                val halfWidth = coordinates.size.width / 2f
                // Posisjonen forskjøvet med halve bredden i begge retninger
                state.value = coordinates.localToRoot(Offset.Zero) + Offset(halfWidth, halfWidth)
            }
            else -> {
                val focusState = value as FocusState
                state.value = focusState.isFocused
            }
        }
    }
}
