/*
 * Emits pairs of translucent 16:9 placeholder boxes. Each pair is offset the same distance left
 * and right of where the parent places them, and the distance grows by one step per pair.
 */
package app.epg.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import layout.Sizes
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

@Composable
fun PlaceholderRow(count: Int, itemWidth: Dp) {
    for (i in 0 until count) {
        // Example: with count 2, pair 0 sits one step of nrkMedium plus Sizes.maxWidth dp from the
        // origin and pair 1 two steps away. A count of 0 draws nothing.
        val spacing = (LocalNrkDimensions.current.nrkMedium + Sizes.maxWidth.dp) * (i + 1)
        val placeholderModifier = Modifier
            .width(itemWidth)
            .aspectRatio(1.7777778f)
            .selrilixShapeBackground(LocalShapes.current.large) { dark.copy(alpha = 0.2f) }
        
        Box(modifier = Modifier.offset(x = -spacing).then(placeholderModifier))
        Box(modifier = Modifier.offset(x = spacing).then(placeholderModifier))
    }
}
