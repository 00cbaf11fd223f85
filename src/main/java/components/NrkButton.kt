package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose3.AlphaSurface
import app.compose3.ClickableButton
import app.compose3.PaddedClickableButton
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes

/**
 * A focusable button around [content]: a pill sized by [modifier] when [circular], otherwise a
 * padded button of the standard height. A [contentPadding] or [shape] given replaces the padded
 * button's own (18dp at the sides, the theme's medium shape).
 */
@Composable
fun NrkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    circular: Boolean = false,
    horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center,
    contentPadding: PaddingValues? = null,
    shape: Shape? = null,
    content: @Composable RowScope.() -> Unit,
) {
    if (circular) {
        ClickableButton(modifier = modifier, onClick = onClick) { content() }
    } else if (contentPadding != null || shape != null) {
        AlphaSurface(
            modifier = modifier.height(LocalNrkDimensions.current.buttonHeight),
            horizontalArrangement = horizontalArrangement,
            padding = contentPadding ?: PaddingValues(horizontal = 18.dp),
            interactionSource = remember { MutableInteractionSource() },
            shape = shape ?: LocalShapes.current.medium,
            enabled = true,
            onClick = onClick,
        ) { content() }
    } else {
        PaddedClickableButton(modifier = modifier, horizontalArrangement = horizontalArrangement, onClick = onClick) { content() }
    }
}
