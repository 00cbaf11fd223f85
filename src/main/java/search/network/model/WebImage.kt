/*
 * Carries an image URL and width from the search response and converts them into the app's
 * ImageSelector.Image.
 */
package search.network.model

import app.common.ImageSelector
import kotlinx.serialization.SerialName

@SerialName("no.renrolor.tv.feature.search.network.model.WebImage")
@kotlinx.serialization.Serializable
data class WebImage(
    val url: String,
    val width: Int,
) {
    /**
     * Passes url and width by position, in that order.
     */
    fun toWebImageModel(): ImageSelector.Image = ImageSelector.Image(
        url,
        width,
    )
}
