/*
 * Playback progress states, where three map to camelCase JSON names through Moshi.
 */
package no.renrolor.tv.core.common

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
enum class Progress {
    @Json(name = "notStarted")
    NOT_STARTED,

    @Json(name = "inProgress")
    IN_PROGRESS,

    @Json(name = "finished")
    FINISHED,

    UNKNOWN,
    ;

    companion object
}
