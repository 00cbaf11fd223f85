/*
 * Two-value enum telling on-demand content apart from live streams.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
enum class StreamType {
    ONDEMAND, LIVE
}
