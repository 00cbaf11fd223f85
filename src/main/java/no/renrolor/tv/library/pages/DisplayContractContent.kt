/*
 * Display data for one content item: its title, texts, images, overlays and logos. Only the title,
 * the display contract image and the fallback image are required. The module-internal EMPTY
 * instance gives a blank value with every optional field set to null.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class DisplayContractContent(
    val contentTitle: String,
    val description: String?,
    val tagline: String?,
    val hideTitle: Boolean = false,
    val displayContract: String?,
    val displayContractImage: Image,
    val backdropImage: Image?,
    val fallbackImage: Image,
    val overlays: Overlays?,
    val cinematicImage: Image?,
    val cinematicSquareImage: Image?,
    val logoImage: List<LogoImage>?
) {
    companion object {
        /**
         * Both required images have empty ids and no web images, so Image.convertToImageList
         * returns an empty list for each of them.
         */
        internal val EMPTY = DisplayContractContent(
            contentTitle = "",
            description = null,
            tagline = null,
            hideTitle = false,
            displayContract = null,
            displayContractImage = Image("", emptyList()),
            backdropImage = null,
            fallbackImage = Image("", emptyList()),
            overlays = null,
            cinematicImage = null,
            cinematicSquareImage = null,
            logoImage = null
        )
    }
}
