/*
 * Serializable image model, identified by an id and holding a list of web image entries.
 */
package plug

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.pages.network.models.plug.PageImage")
data class PageImage(
    val webImages: List<WebImage>,
    val id: String,
) {
    /**
     * Each entry pairs a URL with a width.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.pages.network.models.plug.PageImage.WebImage")
    data class WebImage(
        val url: String,
        val width: Int,
    )
}
