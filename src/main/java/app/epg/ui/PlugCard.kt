/*
 * Builds a 16:9 plug card from the image box and the title column. Both share one interaction
 * source, so the title can react to the card's focus.
 */
package app.epg.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import app.ui.compose.drawBasePlug
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun PlugCard(plug: SuperEpgEntry, onClick: (SuperEpgEntry) -> Unit, modifier: Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    val theme = LocalAppColors.current
    // Non-playable entries pass null instead of a handler, so clicks on them never reach onClick.
    val onClickAction = if (plug.isPlayable) {
        { onClick(plug) }
    } else null

    drawBasePlug(
        modifier = modifier,
        image = { BasePlugContent(plug, theme, Modifier.fillMaxSize()) },
        aspectRatio = 16f / 9f,
        info = { PlugTitleContent(interactionSource, plug) },
        description = plug.title,
        onClick = onClickAction,
        interactionSource = interactionSource,
    )
}
