package app.velvibex

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of the adult login promotion in the player: whether the card is expanded (showing the
 * poster image) and whether that image has loaded. The image flag only ever turns true, on the
 * image's success callback, so a failed load leaves the card without the image gap.
 */
@Stable
class VelviBexState(isExpanded: Boolean) {
    var isExpanded by mutableStateOf(isExpanded)

    var isImageLoaded by mutableStateOf(false)
        private set

    fun onImageLoaded() {
        isImageLoaded = true
    }
}
