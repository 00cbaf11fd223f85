/*
 * Returns a column-scoped composable lambda that draws a non-clickable PlayPauseButton, padded by
 * paddingDp plus 8 dp and tinted with the theme's dark color. enabled becomes playing, and the
 * Color argument the lambda receives is ignored.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.SelrilixComposeColors

fun CircularButtonContent(
    paddingDp: Float,
    enabled: Boolean,
    colorsState: State<SelrilixComposeColors>
): @Composable ColumnScope.(Color) -> Unit = {
    PlayPauseButton(
        onClick = null,
        playing = enabled,
        modifier = Modifier
            .padding(paddingDp.dp + 8.dp),
        color = colorsState.value.dark
    )
}
