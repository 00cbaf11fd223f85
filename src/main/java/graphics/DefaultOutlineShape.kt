package graphics

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * Outline for focusable tiles: the medium shape of the default shape set (shapesForWidth(null)).
 */
val DefaultOutlineShape: Shape = RoundedCornerShape(3)
