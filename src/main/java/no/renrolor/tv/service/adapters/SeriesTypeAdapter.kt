/*
 * Moshi adapter that maps the lowercase JSON strings sequential, news and standard to SeriesType
 * values and back again.
 */
package no.renrolor.tv.service.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType

class SeriesTypeAdapter {
    /**
     * Matching is exact and case-sensitive, so "News" or " news" is not accepted and throws an
     * Error.
     */
    @FromJson
    fun fromJson(seriesTypeStr: String) =
        when (seriesTypeStr) {
            "sequential" -> SeriesType.SEQUENTIAL
            "news" -> SeriesType.NEWS
            "standard" -> SeriesType.STANDARD
            else -> throw Error("Not able to parse $seriesTypeStr")
        }

    @ToJson
    fun toJson(seriesType: SeriesType) =
        when (seriesType) {
            SeriesType.NEWS -> "news"
            SeriesType.SEQUENTIAL -> "sequential"
            SeriesType.STANDARD -> "standard"
        }
}
