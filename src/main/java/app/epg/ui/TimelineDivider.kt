package app.epg.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * The short line between two guide entries of the child live page, at the height of the cards'
 * images; [flipped] dividers sit lower, so that the line zigzags along the row.
 */
@Composable
fun TimelineDivider(flipped: Boolean, modifier: Modifier) {
    Box(
        modifier
            .padding(top = if (flipped) 97.5.dp else 40.dp)
            .width(15.dp)
            .selrilixBackground(0.dp) { mediumLight20 },
    )
}
