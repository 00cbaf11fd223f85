/*
 * Returns box content that draws overlays for an OverlayPlug value. A live overlay goes at the
 * bottom-start corner, and outside compact mode a label goes at the top-end corner; each is drawn
 * only when its field is non-null.
 */
package app.plug.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.plug.OverlayPlug
import app.ui.compose.drawLiveOverlay
import app.ui.overlay.drawOverlayText

fun ImagePlugContent2(
    image: OverlayPlug?,
    isCompact: Boolean,
): @Composable BoxScope.() -> Unit = {
    when (image) {
        // Null images and references draw nothing here.
        null -> Unit

        is OverlayPlug.OverlayPlugReference -> Unit

        is OverlayPlug.OverlayPlugValue -> {
            // Each overlay is placed in its corner of the enclosing Box through BoxScope.align.
            val modifier = Modifier
            val res = image.deskedIndexPointsOverlay
            if (res != null) {
                drawLiveOverlay(res, isCompact, modifier.align(Alignment.BottomStart))
            }

            // The label is left out in compact mode
            if (!isCompact) {
                val res = image.topRightLabel
                if (res != null) {
                    drawOverlayText(res, modifier.align(Alignment.TopEnd))
                }
            }
        }
    }
}
