/*
 * Builds one Path from two rounded rectangles: the full size area rounded only at its top corners
 * by the given radius, and a wider shape rounded at the top by a fixed 45 radius. For width 100,
 * that second shape spans x from -15 to 115 and starts at y -40.
 */
package app.ui.avatar

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

fun createAvatarBackground(cornerRadius: CornerRadius, size: Size): Path {
    val path = Path()
    path.addRoundRect(
        RoundRect(
            Rect(Offset(0f, 0f), size),
            topLeft = cornerRadius,
            topRight = cornerRadius,
        )
    )
    // A wider shape shifted up and to the left, rounded only at the top
    path.addRoundRect(
        RoundRect(
            Rect(
                Offset(-size.width * 0.15f, -size.width * 0.4f),
                Size(size.width * 0.3f + size.width, size.height),
            ),
            topLeft = CornerRadius(45f, 45f),
            topRight = CornerRadius(45f, 45f),
        )
    )
    return path
}
