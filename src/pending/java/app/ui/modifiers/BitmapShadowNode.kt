package app.ui.modifiers

import android.graphics.Bitmap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import app.theme.SelrilixComposeColors

/**
 * What a blurred shadow of [bitmap] drawn behind the content needs: the colour [shadowColor] picks from the
 * theme. [blurRadius] is in dp; with no bitmap nothing is drawn.
 */
class BitmapShadowNode(
    var bitmap: Bitmap?,
    var blurRadius: Float,
    var shadowColor: (SelrilixComposeColors) -> Color,
) : Modifier.Node(), CompositionLocalConsumerModifierNode
