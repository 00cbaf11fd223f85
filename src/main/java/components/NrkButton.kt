package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose3.ClickableButton
import app.compose3.PaddedClickableButton

/**
 * A focusable button around [content]: a pill sized by [modifier] when [circular], otherwise a
 * padded button of the standard height.
 */
@Composable
fun NrkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    circular: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    if (circular) {
        ClickableButton(modifier = modifier, onClick = onClick) { content() }
    } else {
        PaddedClickableButton(modifier = modifier, onClick = onClick) { content() }
    }
}
