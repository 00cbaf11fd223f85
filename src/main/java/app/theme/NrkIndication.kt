/*
 * Draws a circular press ripple behind a component's content as a Compose indication node. Once
 * attached, each node collects its interaction source. A press restarts both Animatables, a
 * release fades the opacity and a cancel shrinks the size. draw reads the two values every frame,
 * so the circle grows from the press point and fades.
 */
package app.theme

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.sqrt

object NrkIndication : IndicationNodeFactory {
  override fun create(interactionSource: InteractionSource): DelegatableNode =
    NrkIndicationInstance(interactionSource)

  /**
   * As a singleton it equals only itself, so Compose can treat every use as the same factory.
   */
  override fun equals(other: Any?): Boolean =
    other === this

  override fun hashCode(): Int =
    -1

  class NrkIndicationInstance(private val interactionSource: InteractionSource) :
    Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    /**
     * Distance from the origin to the farthest corner; it is kept until the next press clears it.
     */
    private var cachedRadius: Double? = null
    private var pressOffset = Offset.Unspecified
    val rippleProgress = Animatable(0F)

    val rippleAlpha = Animatable(1F)

    override fun ContentDrawScope.draw() {

      // On TV, or before any press position is known, the ripple grows from the center.
      val hasPointer = currentValueOf(LocalDeviceType) != DeviceType.TV

      val origin = if (hasPointer && pressOffset != Offset.Unspecified) pressOffset else size.center
      // Example: a 100×60 box pressed at (20, 10) gives reaches of 80 and 50, so the radius is
      // sqrt(80²+50²) ≈ 94.3, just enough to cover the farthest corner.
      val radius = (cachedRadius ?: run {
        val widthFont = max(origin.x, size.width - origin.x).toDouble()
        val heightFont = max(origin.y, size.height - origin.y).toDouble()
        sqrt((heightFont * heightFont) + (widthFont * widthFont))
      }.also { cachedRadius = it }).toFloat()

      val progress = rippleProgress.value
      val alpha = rippleAlpha.value
      val oval = radius * progress

      // Clipping keeps the circle inside the node's bounds, and drawing it before the content lets
      // the content paint over it.
      clipRect {
        drawCircle(color = currentValueOf(LocalIndicationColor), radius = oval, center = origin, alpha = alpha)
      }
      drawContent()
    }

    override fun onAttach() {
      coroutineScope.launch {
        interactionSource.interactions.collect(RippleInteractionCollector(this@NrkIndicationInstance))
      }
    }

    private class RippleInteractionCollector(private val instance: NrkIndicationInstance) :
      FlowCollector<Interaction> {
      override suspend fun emit(value: Interaction) {
        when (value) {
          is PressInteraction.Press -> {
            instance.cachedRadius = null
            instance.pressOffset = (value as PressInteraction.Press).pressPosition
            // coroutineScope waits for the launched animation, so emit does not return, and the
            // next interaction is not collected, until the animation ends.
            coroutineScope { AddRippleAction(instance)(this) }
          }
          is PressInteraction.Release -> coroutineScope { ReleaseRippleAction(instance)(this) }
          is PressInteraction.Cancel -> coroutineScope { CancelRippleAction(instance)(this) }
        }
      }
    }
  }

}
