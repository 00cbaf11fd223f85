/*
 * Saved or unsaved state of a favourite, read from the JSON strings saved and unsaved.
 */
package no.renrolor.tv.library.mycontent

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FavoriteStatusDto(val status: Status) {
    @Keep
    enum class Status {
        @Json(name = "saved")
        SAVED,

        @Json(name = "unsaved")
        UNSAVED
    }
}
