package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A focusable, clickable card around [content] (the app's card, [app.compose3.ClickableCard]),
 * with the card's content colour as the content colour of what it holds.
 */
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    app.compose3.ClickableCard(
        modifier = modifier,
        padding = contentPadding,
        shape = RoundedCornerShape(8.dp),
        onClick = onClick,
    ) { color ->
        CompositionLocalProvider(LocalContentColor provides color) { content() }
    }
}
