/*
 * Appends a CircularGlowOnFocusElement; scale defaults to 1 and colour to
 * CircularGlowDefaults.color, while itemName must be given.
 */
package no.renrolor.tv.core.ui.glow

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import glownodes.CircularGlowDefaults
import app.theme.SelrilixComposeColors

fun Modifier.circularGlowOnFocus(
    scale: Float = 1f,
    color: SelrilixComposeColors.() -> Color = CircularGlowDefaults.color,
    itemName: String,
): Modifier =
    this then CircularGlowOnFocusElement(scale, color, itemName)
