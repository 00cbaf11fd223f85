package app.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ModalSheetShape : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Triangle pointing down: top edge across the full width, tip at the bottom centre.
        val path = Path()
        path.moveTo(0f, 0f)
        val width = size.width
        path.lineTo(width, 0f)
        val half = width / 2
        // For a 40×20 size the points are (0,0), (40,0) and (20,20).
        path.lineTo(half + 0f, size.height)
        return Outline.Generic(path)
    }
}
