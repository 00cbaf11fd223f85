/*
 * Derives subtitle padding in dp from the video height in pixels and the subtitle alignment, so
 * subtitles keep the same proportional offset at any resolution.
 */
package player.ui

import android.text.Layout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
internal fun subtitleAlignmentPadding(
    heightPx: Int,
    alignment: Layout.Alignment,
): PaddingValues {
    val density = LocalDensity.current
    // Recomputed only when the height, the alignment or the density changes; density is a key
    // because the px-to-dp conversion depends on it.
    return remember(heightPx, alignment, density.density) {
        // Paddings scale with the height relative to a 1080 px reference.
        val subtitleHeight = heightPx / 1080f
        // Bottom padding is always applied; start padding only for ALIGN_NORMAL.

        val bottomPadding = with(density) { (85f * subtitleHeight).toDp() }
        val horizontalPaddingStart = when (alignment) {
            Layout.Alignment.ALIGN_CENTER -> 0.dp
            Layout.Alignment.ALIGN_OPPOSITE -> 0.dp
            // Example: a heightPx of 720 gives a factor of about 0.667, so the start padding is
            // 240 px and the bottom padding about 56.7 px, each converted to dp.
            Layout.Alignment.ALIGN_NORMAL -> with(density) { (360f * subtitleHeight).toDp() }
            else -> 0.dp
        }
        PaddingValues(
            start = horizontalPaddingStart,
            bottom = bottomPadding,
        )
    }
}
