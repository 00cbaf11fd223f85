/*
 * Places a plug's content in an offset container aligned top-center, passing the container's
 * vertical offset provider and the enclosing BoxScope on to MyContentPlugContent.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.section.NormalPlug

@Composable
fun BoxScope.BasePlugContent(
  state: NormalPlug,
  isCompact: Boolean,
  onClickable: () -> Unit,
  imageModifier: Modifier,
) {
  OffsetPlugContainer(state.variant, Alignment.TopCenter, isCompact) { offsetY ->
    MyContentPlugContent(state, imageModifier, onClickable, this@BasePlugContent, offsetY)
  }
}
