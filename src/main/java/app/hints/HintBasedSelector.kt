/*
 * Chooses which Cast image to show for some metadata: images are sorted by width, the narrowest
 * that meets both hinted dimensions wins, and otherwise the widest is returned.
 */
package app.hints

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class HintBasedSelector : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
        mediaMetadata?.images?.let { list ->
            val sorted = list.sortedWith(SizeComparator())
            // Widths 100, 300, 600 with a 400-wide hint pick 600; with an 800 hint nothing matches
            // and the widest, 600, is returned.
            sorted.find { it.width >= hints.widthInPixels && it.height >= hints.heightInPixels }?.let { return@onPickImage it }

            return sorted.lastOrNull()
        }
        return null
    }

    class SizeComparator : Comparator<WebImage> {
        override fun compare(a: WebImage, b: WebImage): Int {
            return compareValues(a.width, b.width)
        }
    }
}
