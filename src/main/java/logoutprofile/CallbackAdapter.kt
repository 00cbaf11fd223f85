/*
 * Turns one untyped input into a callback value, chosen by kind: kind 0 expects layout coordinates
 * and reports window bounds, and any other kind expects a focus state and reports isFocused.
 */
package logoutprofile

import android.graphics.RectF
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class CallbackAdapter(
    val kind: Int,
    val callback: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Reports the element's bounds as an Android rectangle.
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                // The window origin plus the pixel size gives the rectangle; for example, origin
                // (10, 20) with size 100x50 becomes RectF(10, 20, 110, 70).
                val position = coordinates.localToWindow(Offset.Zero)
                callback(
                    RectF(
                        position.x,
                        position.y,
                        position.x + coordinates.size.width,
                        position.y + coordinates.size.height,
                    ),
                )
            }
            else -> callback((p1 as FocusState).isFocused)
        }
    }
}
