/*
 * Draws a plug's image moved vertically by a caller-supplied offset. In TV mode the image gets a
 * focus border; otherwise it gets click handling and a background. A badge is drawn in the box's
 * top-start corner when the plug asks for one outside TV mode.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.section.NormalPlug
import app.theme.LocalNrkShapes
import app.ui.compose.ColoredIconMediumFromLocals
import app.ui.compose.LocalIsTvMode
import app.ui.compose.PlugBadge
import app.ui.compose.clickableWithFeedback
import app.ui.compose.focusBorder
import app.ui.compose.imageShape
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun MyContentPlugContent(
  state: NormalPlug,
  modifier: Modifier,
  onClickable: () -> Unit,
  boxScope: BoxScope,
  offsetY: () -> Int,
) {
  val image = state.image
  // Remembered per offset provider; case 0 of OffsetLambda turns offsetY() into IntOffset(0, y),
  // so 12 gives IntOffset(0, 12), and the Density receiver passed in is ignored.
  val offsetLambda = remember(offsetY) { OffsetLambda(0, offsetY) }
  // The offset is applied outermost, so the caller's modifier and the image shape move with it.
  @Suppress("UNCHECKED_CAST")
  val imageModifier = Modifier
    .offset(offsetLambda as Density.() -> IntOffset)
    .then(modifier)
    .imageShape(LocalNrkShapes.current.plugImage)
  // In TV mode the image gets a focus border instead of click handling and background.
  val highlightModifier =
    if (LocalIsTvMode.current) {
      Modifier.focusBorder(RectangleShape)
    } else {
      Modifier
        .clickableWithFeedback(onClickable)
        .selrilixBackground(0, SelrilixBackgroundLambda2)
    }
  ColoredIconMediumFromLocals(
    image = image,
    contentDescription = null,
    modifier = imageModifier.then(highlightModifier),
  )
  val showBadge = state.showBadge && !LocalIsTvMode.current
  if (showBadge) {
    // Both sizes read the same dimension, giving a square badge.
    PlugBadge(
      with(boxScope) { Modifier.align(Alignment.TopStart) }
        .size(
          dimensionResource(R.dimen.plug_badge_size),
          dimensionResource(R.dimen.plug_badge_size),
        ),
    )
  }
}
