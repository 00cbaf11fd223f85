package app.player.viewmodel

import player.PreviewImage
import kotlin.time.Duration

class PreviewPositionComparator(private val position: Duration) :
    (PreviewImage) -> Int {
    override fun invoke(
        previewImage: PreviewImage
    ): Int {
        val range = previewImage.range
        val duration = range.endInclusive
        // Returns 0 on a hit, -1 when the image lies before position so the search moves right, +1
        // otherwise.
        return when {
            position in range -> 0
            position > duration -> -1
            else -> +1
        }
    }
}
