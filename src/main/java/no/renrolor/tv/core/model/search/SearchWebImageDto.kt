package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

/**
 * One image variant; convertToImageList skips it unless both fields are usable.
 */
@Keep
data class SearchWebImageDto(
    val imageUrl: String,
    val pixelWidth: Int,
)
