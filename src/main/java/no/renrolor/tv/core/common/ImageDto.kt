/*
 * Serializable image entry pairing a URL with its width.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ImageDto(
    val url: String,
    val width: Int
)
