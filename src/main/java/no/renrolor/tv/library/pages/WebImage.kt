/*
 * Describes one image variant by its URI and its width.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class WebImage(
    val uri: String,
    val width: Int
)
