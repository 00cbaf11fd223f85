/*
 * Appends a GlowOnFocusElement whose colour is fixed to GlowDefaults.color; callers set only
 * extent, corner radius and itemName.
 */
package no.renrolor.tv.core.ui.glow

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import glownodes.GlowDefaults

fun Modifier.glow(
    extent: Dp,
    cornerRadius: Dp,
    itemName: String,
): Modifier =
    this then
        GlowOnFocusElement(
            extent = extent,
            cornerRadius = cornerRadius,
            color = GlowDefaults.color,
            itemName = itemName,
        )
