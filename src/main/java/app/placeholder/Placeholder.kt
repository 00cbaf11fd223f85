package app.placeholder

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.shimmer.shimmerPulse

/** Whether the content below is drawn as loading placeholders (shimmering shapes) instead of its data. */
val LocalShowPlaceholder = staticCompositionLocalOf { false }

/** Draws the element as a loading placeholder: a shimmering [shape] in place of its content. */
fun Modifier.placeholder(shape: Shape = RectangleShape): Modifier = shimmerPulse(shape)

/** Draws the element as a loading placeholder in the shape [shape] gives, while [visible]. */
fun Modifier.placeholder(visible: Boolean, shape: () -> Shape): Modifier =
    if (visible) placeholder(shape()) else this

/** A loading placeholder on its own: [Modifier.placeholder] in the default shape. */
fun placeholder(): Modifier = Modifier.placeholder()
