/*
 * Modifier function written directly against the Composer. Inside a replaceable group it animates
 * one float from the negative of a dimension resource to 0 over 800 ms and another from 0 to 1
 * linearly over 500 ms, and applies them as layer scales through GraphicsLayerScale. Each
 * startReplaceableGroup must stay paired with its endReplaceableGroup.
 */
package logoutprofile

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.Easings
import app.theme.dimensionResource
import ui.motion.animateFloatBetween

class ComposedFadeModifier(
  private val color: Long,
) : (Modifier, Composer, Int) -> Modifier {
  override fun invoke(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ): Modifier {
    composer.startReplaceableGroup(1053936186)
    val start = -dimensionResource(80, composer, 6)
    val xScale = animateFloatBetween(
      start,
      0.0f,
      tween(durationMillis = 800, easing = Easings.easeOutEmphasized),
      color,
      composer,
      48,
      0,
    ).value
    val yScale = animateFloatBetween(
      0.0f,
      1.0f,
      tween(durationMillis = 500, easing = LinearEasing),
      color,
      composer,
      54,
      0,
    ).value
    composer.startReplaceableGroup(-1633490746)
    val invalid = composer.changed(xScale) or composer.changed(yScale)
    var layerBlock = composer.rememberedValue()
    // Composer.Empty means nothing is remembered yet, so the block is created on first composition
    // and rebuilt whenever either value changes.
    if (invalid || layerBlock === Composer.Empty) {
      layerBlock = GraphicsLayerScale(xScale, yScale)
      composer.updateRememberedValue(layerBlock)
    }
    composer.endReplaceableGroup()
    val result = modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit)
    composer.endReplaceableGroup()
    return result
  }
}
