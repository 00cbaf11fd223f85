/*
 * Picks one image URL for a target width: the narrowest image at least that wide, or the narrowest
 * overall when background data is restricted on a metered network.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ImageSelector(private val context: Context?) {

    /** Selects an image by target [width]. */
    fun selectImage(images: List<Image>, width: Int): String? {
        // Empty input yields null, which also keeps first() and last() below from throwing.
        if (images.isEmpty()) return null
        val pixelWidthComparator = PixelWidthComparator()
        val sortedImages = images.sortedWith(pixelWidthComparator)
        val connectivityManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        } else {
            null
        }

        // Example: widths 320, 640 and 1280 with target 700 give 1280; target 2000 matches none
        // and falls back to the widest, 1280.
        val bestImage = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    connectivityManager?.isActiveNetworkMetered == true &&
                    connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED ->
                sortedImages.first()
            else -> sortedImages.firstOrNull { width <= it.pixelWidth } ?: sortedImages.last()
        }

        return bestImage.imageUrl
    }

    @Parcelize
    @Serializable
    @SerialName("no.renrolor.tv.core.common.ImageSelector.Image")
    data class Image(val imageUrl: String, val pixelWidth: Int) : Parcelable

}
