/*
 * Draws a full-width clickable card with the medium theme shape and 9dp vertical padding. Its
 * content is the shared buttonPreview lambda from ComposableHolder, and the click handler given to
 * the constructor is passed through unchanged.
 */
package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.ClickableCard
import app.theme.LocalShapes

class ActionButton(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        val padding = PaddingValues(vertical = 9.dp)
        val shape = LocalShapes.current.medium
        val modifier = Modifier.fillMaxWidth()

        ClickableCard(
            modifier = modifier,
            onClick = onClick,
            shape = shape,
            padding = padding,
            content = ComposableHolder.buttonPreview
        )
    }
}
