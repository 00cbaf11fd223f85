/*
 * Holds one image address with its width, so callers can choose among sizes.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String,
    val width: Int,
)
