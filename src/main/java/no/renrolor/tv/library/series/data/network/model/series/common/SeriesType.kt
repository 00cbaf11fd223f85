/*
 * Names the three series kinds: news, sequential and standard.
 */
package no.renrolor.tv.library.series.data.network.model.series.common

import androidx.annotation.Keep

@Keep
enum class SeriesType {
    NEWS,
    SEQUENTIAL,
    STANDARD;
}
