/*
 * Draws a bitmap tinted with a theme color behind the content, through a delegated
 * CacheDrawModifierNode. The cache block converts the bitmap and resolves the tint once per cache
 * build, while the draw lambda reads alpha on every draw.
 */
package app.ui.modifiers

import android.graphics.Bitmap
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.currentValueOf
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

class BitmapTintNode(
    var bitmap: Bitmap,
    var alpha: Float,
    var colorParameter: (SelrilixComposeColors) -> Color
) : DelegatingNode(), CompositionLocalConsumerModifierNode {

    val cacheDrawNode: CacheDrawModifierNode = delegate(
        CacheDrawModifierNode {
            val image = bitmap.asImageBitmap()
            // colorParameter picks one color out of the current scheme, which is read through the
            // composition local.
            val tint = colorParameter.invoke(currentValueOf(ColorSchemeLocal.LocalColors))
            onDrawBehind {
                drawImage(image, alpha = alpha, colorFilter = ColorFilter.tint(tint))
            }
        }
    )
}
