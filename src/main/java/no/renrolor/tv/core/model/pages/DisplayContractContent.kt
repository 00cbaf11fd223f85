/*
 * Holds the texts, images and overlays used to show content under a display contract, with a
 * shared empty instance for when no content is present.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class DisplayContractContent(
    val contentTitle: String,

    val description: String?,

    val tagline: String?,

    val hideTitle: Boolean = false,

    val plugTitle: String?,

    val displayContract: String?,

    val displayContractImage: Image,

    val backdropImage: Image?,

    val fallbackImage: Image,

    val overlays: Overlays?,
) {
    companion object {
        /**
         * Placeholder whose title is empty and whose two required images have no web images, so
         * convertToImageList on them returns an empty list. Being internal, it is visible only
         * inside this module.
         */
        internal val EMPTY = DisplayContractContent(
            contentTitle = "",
            description = null,
            tagline = null,
            hideTitle = false,
            plugTitle = null,
            displayContract = null,
            displayContractImage = Image("", emptyList()),
            backdropImage = null,
            fallbackImage = Image("", emptyList()),
            overlays = null,
        )
    }
}
