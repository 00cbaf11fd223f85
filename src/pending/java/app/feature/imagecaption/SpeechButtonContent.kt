/*
 * Draws the speech button icon, choosing one of four drawable resources from the capture flag and
 * LocalIconVariant, with a tint remembered per capture state holder.
 */
package app.feature.imagecaption

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.callbacks.IconColorMapper
import icons.Selector
import layout.ContentScope
import resources.loadPainter
import runtime.MutableValue
import theme.LocalIconVariant

@Composable
fun ContentScope.SpeechButtonContent(isCapturing: MutableValue<Boolean>) {
  // Icon depends on the capture state and on the icon variant local
  val icon =
    if (isCapturing.value) {
      loadPainter(id = if (LocalIconVariant.current) 2131231771 else 2131231769)
    } else {
      loadPainter(id = if (LocalIconVariant.current) 2131231770 else 2131231768)
    }
  // The key is the isCapturing holder itself, not its current value, so the mapper is rebuilt only
  // when a different holder is passed.
  val tint = remember(isCapturing) { IconColorMapper(1, isCapturing) }
  Selector(
    painter = icon, contentDescription = "", tint = tint)
}
