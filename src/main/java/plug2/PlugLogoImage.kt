/*
 * Holds a serializable plug logo as a list of web image variants, each with a URL and pixel size.
 */
package plug2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names here are fixed strings that do not follow this package name.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.plug.PlugLogoImage")
data class PlugLogoImage(
    val webImages: List<WebImage>,
) {
    @Serializable
    @SerialName("no.renrolor.tv.feature.pages.network.models.plug.PlugLogoImage.WebImage")
    data class WebImage(
        val url: String,
        val width: Int,
        val height: Int,
    ) {
        companion object
    }

    companion object
}
