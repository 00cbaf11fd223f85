package sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * The grip of a sheet that is dragged away: a short rounded bar, lying along the sheet's top edge
 * when [expanded] (a sheet rising from the bottom) and standing at its side otherwise.
 */
@Composable
fun BottomSheetDragHandle(expanded: Boolean, modifier: Modifier) {
    Box(
        modifier = modifier
            .size(width = if (expanded) 32.dp else 4.dp, height = if (expanded) 4.dp else 32.dp)
            .selrilixBackground(2.dp) { whiteMedium30 },
    )
}
