/*
 * Runs one of four callbacks chosen by kind, each casting target unchecked to the type its kind
 * expects. Kind 0 reads the avatar's window position and moves the animation phase, kind 1 sets
 * heading semantics and a content description, kind 2 shows a toast and any other kind sets layer
 * alpha.
 */
package app.favorites.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import app.pages.navigation.PageFragment
import toast.SelrilixToastHelper

/**
 * Lambdas selected by [kind].
 */
class AvatarStateLambda(private val kind: Int, private val target: Any) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val coordinates = value as LayoutCoordinates
        val y = coordinates.positionInWindow().y
        val state = target as AvatarAnimationState
        val range = state.range
        // Only the resting phases react, so an animation already running in or out is not cut
        // short by layout changes. At PEAK, leaving the range starts the exit, and at HIDDEN,
        // entering it starts the entry.
        when (state.phase.value) {
          AnimationPhase.ANIMATE_IN -> Unit

          AnimationPhase.PEAK ->
            if (y !in range) {
              state.phase.value = AnimationPhase.ANIMATE_OUT
            }

          AnimationPhase.ANIMATE_OUT -> Unit

          AnimationPhase.HIDDEN ->
            if (y in range) {
              state.phase.value = AnimationPhase.ANIMATE_IN
            }
        }
      }

      1 -> {
        val semantics = value as SemanticsPropertyReceiver
        semantics.heading()
        semantics.contentDescription = target as String
      }

      2 -> {
        val message = value as String
        // The fragment's activity is passed to the helper, and show is skipped when the helper
        // returns null.
        SelrilixToastHelper.showToast((target as PageFragment).activity, message)?.show()
      }

      else -> {
        val graphicsLayerScope = value as GraphicsLayerScope
        val fade = target as Animatable<Float, AnimationVector1D>
        // Alpha is capped at half the fade value, so a fade of 1 gives 0.5 and a fade of 0.4 gives
        // 0.2.
        graphicsLayerScope.alpha = 0.5f * fade.value
      }
    }
  }
}
