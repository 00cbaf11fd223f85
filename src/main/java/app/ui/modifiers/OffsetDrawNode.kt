/*
 * Draws the content, then paints a vertical gradient over its whole area, with colors taken from
 * the theme scheme through itemsProvider.
 */
package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

class OffsetDrawNode : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {
    var offsetDp: Dp = 0.dp
    /**
     * Must be assigned before the first draw.
     */
    lateinit var itemsProvider: (SelrilixComposeColors) -> List<Color>

    override fun ContentDrawScope.draw() {
        val colors: SelrilixComposeColors = currentValueOf(ColorSchemeLocal.LocalColors)

        drawContent()

        // The gradient runs from the top down to offsetDp in pixels, and below that the rect keeps
        // the last color. For example, 24.dp at density 2 ends the gradient at 48px.
        val brush = Brush.verticalGradient(itemsProvider.invoke(colors), endY = offsetDp.toPx())
        drawRect(brush = brush)
    }
}
