package library.series.data

import epg.SeriesId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Background video for a Christmas series, with an image to fall back on.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.series.data.series.repository.ChristmasSeriesBackgroundVideo")
data class ChristmasSeriesBackgroundVideo(
    val seriesId: SeriesId,
    val url: String?,
    val fallbackImageUrl: String?,
)
