/*
 * Gives a view a rounded-rectangle outline over its full bounds. A single corner radius is
 * converted from the compose CornerSize using the view's current size and density.
 */
package app.tasks

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

class RoundedCornerOutlineProvider(private val cornerSize: CornerSize) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        val size = Size(width.toFloat(), height.toFloat())
        val density = Density(view.context)

        outline.setRoundRect(0, 0, width, height, cornerSize.toPx(size, density))
    }
}
