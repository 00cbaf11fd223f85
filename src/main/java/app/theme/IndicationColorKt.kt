/*
 * Holds the color the ripple is drawn in; reading it without a provider throws
 * IllegalStateException.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalIndicationColor: ProvidableCompositionLocal<Color> =
    compositionLocalOf(defaultFactory = IndicationColorDefault)
