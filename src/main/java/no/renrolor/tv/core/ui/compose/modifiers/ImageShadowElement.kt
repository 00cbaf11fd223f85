package no.renrolor.tv.core.ui.compose.modifiers

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import app.theme.SelrilixComposeColors
import app.ui.modifiers.BitmapShadowNode

/**
 * Creates and updates the BitmapShadowNode that draws a blurred shadow of [bitmap] behind the
 * content. The node takes the blur radius in dp as a plain number.
 */
internal class ImageShadowElement(
  private val bitmap: Bitmap?,
  private val blurRadius: Dp,
  private val color: SelrilixComposeColors.() -> Color,
) : ModifierNodeElement<BitmapShadowNode>() {
  override fun create() = BitmapShadowNode(bitmap, blurRadius.value, color)

  override fun update(node: BitmapShadowNode) {
    node.bitmap = bitmap
    node.blurRadius = blurRadius.value
    node.shadowColor = color
  }

  override fun equals(other: Any?): Boolean =
    other is ImageShadowElement && other.bitmap === bitmap && other.blurRadius == blurRadius && other.color === color

  override fun hashCode(): Int = (31 * (bitmap?.hashCode() ?: 0) + blurRadius.hashCode()) * 31 + color.hashCode()
}
