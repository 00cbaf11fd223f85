package app.ui.modifiers

import android.graphics.Bitmap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import app.theme.SelrilixComposeColors

/**
 * Holds what a blurred shadow of [bitmap] behind the content needs: its colour, picked by
 * [shadowColor] from the theme, and [blurRadius] in dp. With no bitmap nothing is drawn.
 */
class BitmapShadowNode(
    var bitmap: Bitmap?,
    var blurRadius: Float,
    var shadowColor: (SelrilixComposeColors) -> Color,
) : Modifier.Node(), CompositionLocalConsumerModifierNode
