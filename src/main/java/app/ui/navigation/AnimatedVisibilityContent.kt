/*
 * Runs the given composable content unchanged inside an animated-visibility scope, adding no
 * animation of its own.
 */
package app.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.AnimatedVisibilityContent(
  content: @Composable () -> Unit,
) {
  content()
}
