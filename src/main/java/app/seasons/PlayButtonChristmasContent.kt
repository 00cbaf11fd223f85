/*
 * Draws a 50 dp circular primary button with a play icon inside a Box that carries the caller's
 * modifier; the button is always enabled.
 */
package app.seasons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable internal fun PlayButtonChristmasContent(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
) {
    Box(modifier = modifier) {
        // The interaction source comes from the caller, so the caller can observe this button's
        // focus; the icon has no content description.
        PrimaryCircularButton(
            modifier = Modifier.size(50.dp),
            interactionSource = interactionSource,
            onClick = onClick,
            enabled = true,
            content = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null) }
        )
    }
}
