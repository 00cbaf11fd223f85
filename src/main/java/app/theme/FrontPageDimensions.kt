/*
 * Carries front-page layout sizes; collage plug width and height are nullable, while the spacings
 * are always set.
 */
package app.theme

import androidx.compose.ui.unit.Dp

data class FrontPageDimensions(
    val collagePlugMaxWidth: Dp?,
    val collagePlugHeight: Dp?,
    val plugSpacing: Dp,
    val gridVerticalSpacing: Dp,
)
