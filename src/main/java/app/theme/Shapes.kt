package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Provides [NrkShapes]; reading it without a provided value throws.
 */
val LocalShapes = staticCompositionLocalOf<NrkShapes> { error("CompositionLocal LocalNrkShapes not present") }

/**
 * Provides the [StaticShapes]; reading it without a provided value throws.
 */
val LocalStaticShapes = staticCompositionLocalOf<StaticShapes> { error("CompositionLocal LocalStaticShapes not present") }

/**
 * Picks the shape set for [currentDpWidth]: 0..8 uses the child theme, 12..17 uses
 * rectangular buttons, and null or any value outside 0..17 falls back to the smallest radii.
 */
fun shapesForWidth(currentDpWidth: Int?): NrkShapes {
    // Ranges are checked top to bottom and do not overlap. For example, 10 gives radii 3/6/12, 20
    // gives 1/3/6 and -1 also gives 1/3/6. In every branch extraLarge is CircleShape, so only
    // the button shapes and isChildTheme vary.
    return when (currentDpWidth) {
        in 0..8 -> NrkShapes(
            small = RoundedCornerShape(6),
            medium = RoundedCornerShape(12),
            large = RoundedCornerShape(18),
            extraLarge = CircleShape,
            isChildTheme = true,
        )
        in 9..11 -> NrkShapes(
            small = RoundedCornerShape(3),
            medium = RoundedCornerShape(6),
            large = RoundedCornerShape(12),
            extraLarge = CircleShape,
            isChildTheme = false,
        )
        in 12..17 -> NrkShapes(
            small = RectangleShape,
            medium = RectangleShape,
            large = RectangleShape,
            extraLarge = CircleShape,
            isChildTheme = false,
        )
        else -> NrkShapes(
            small = RoundedCornerShape(1),
            medium = RoundedCornerShape(3),
            large = RoundedCornerShape(6),
            extraLarge = CircleShape,
            isChildTheme = false,
        )
    }
}

/**
 * Resolves the adult (non-child) variant of a shape.
 * When the current theme is child, always returns [NrkShapes.extraLarge]; otherwise delegates to [adultShape].
 */
fun NrkShapes.resolveAdultShape(adultShape: NrkShapes.() -> Shape): Shape =
    if (isChildTheme) extraLarge else adultShape()
