/*
 * Holds the theme's four shape sizes, with the largest limited to corner-based shapes, plus a
 * child-theme flag.
 */
package app.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.Shape

data class NrkShapes(
        val small: Shape,
        val medium: Shape,
        val large: Shape,
        val extraLarge: CornerBasedShape,
        val isChildTheme: Boolean
)
