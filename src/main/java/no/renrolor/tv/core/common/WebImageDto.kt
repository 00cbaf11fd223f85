/*
 * An image URL with its pixel width, both defaulting to empty or zero.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep

@Keep data class WebImageDto(
    val imageUrl: String = "",
    val pixelWidth: Int = 0,
)
