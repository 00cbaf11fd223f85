package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * Layout callback that keeps a plug's last position in the window in [state] (kind 0), so a click
 * can start its transition from where the plug is drawn.
 */
class OffsetStateFunction1(
    private val state: MutableState<Offset>,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.positionInWindow()
    }
}
