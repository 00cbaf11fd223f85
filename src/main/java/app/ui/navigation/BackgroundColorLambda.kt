/*
 * Supplies a theme-receiver lambda that paints a solid brush in the palette's dark color.
 */
package app.ui.navigation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import app.theme.SelrilixComposeColors

internal fun NavigationTopBar_backgroundColor(): SelrilixComposeColors.() -> Brush = { SolidColor(dark) }
