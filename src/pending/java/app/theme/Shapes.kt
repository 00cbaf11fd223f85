package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Provides [ResponsiveShapes]; reading it without a provided value throws.
 */
val LocalShapes = staticCompositionLocalOf(LocalDefaultsFactory(0))

/**
 * Picks the shape set for [currentDpWidth]: 0..8 uses the child theme, 12..17 uses
 * rectangular buttons, and null or any value outside 0..17 falls back to the smallest radii.
 */
fun shapesForWidth(currentDpWidth: Int?): ResponsiveShapes {
    // Ranges are checked top to bottom and do not overlap. For example, 10 gives radii 3/6/12, 20
    // gives 1/3/6 and -1 also gives 1/3/6. In every branch contentCorner is CircleShape, so only
    // the button shapes and isChildTheme vary.
    return when (currentDpWidth) {
        in 0..8 -> ResponsiveShapes(
            buttonL = RoundedCornerShape(6),
            buttonM = RoundedCornerShape(12),
            buttonS = RoundedCornerShape(18),
            contentCorner = CircleShape,
            isChildTheme = true,
        )
        in 9..11 -> ResponsiveShapes(
            buttonL = RoundedCornerShape(3),
            buttonM = RoundedCornerShape(6),
            buttonS = RoundedCornerShape(12),
            contentCorner = CircleShape,
            isChildTheme = false,
        )
        in 12..17 -> ResponsiveShapes(
            buttonL = RectangleShape,
            buttonM = RectangleShape,
            buttonS = RectangleShape,
            contentCorner = CircleShape,
            isChildTheme = false,
        )
        else -> ResponsiveShapes(
            buttonL = RoundedCornerShape(1),
            buttonM = RoundedCornerShape(3),
            buttonS = RoundedCornerShape(6),
            contentCorner = CircleShape,
            isChildTheme = false,
        )
    }
}

/**
 * Resolves the adult (non-child) variant of a shape.
 * When the current theme is child, always returns [ResponsiveShapes.contentCorner]; otherwise delegates to [adultShape].
 */
fun ResponsiveShapes.resolveAdultShape(adultShape: ResponsiveShapes.() -> Shape): Shape =
    if (isChildTheme) contentCorner else adultShape()
