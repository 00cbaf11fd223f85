/*
 * Default factory for the indication color; any read without a provided color throws.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object IndicationColorDefault : Function0<Color> {
  override fun invoke(): Color = throw IllegalStateException("No indication color set buhu :((((")
}
