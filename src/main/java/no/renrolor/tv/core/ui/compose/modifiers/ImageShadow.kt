/*
 * Appends an ImageShadowElement built from a nullable bitmap, a blur radius and a colour picked
 * from the Selrilix scheme.
 */
package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.SelrilixComposeColors

fun Modifier.imageShadow(
    bitmap: Bitmap?,
    blurRadius: Dp,
    color: SelrilixComposeColors.() -> Color,
): Modifier = this then ImageShadowElement(bitmap, blurRadius, color)
