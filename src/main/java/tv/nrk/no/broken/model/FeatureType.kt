/*
 * Lists the feature kinds, each with the JSON name Moshi maps it from, and gives some of them a
 * numeric code.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class FeatureType {
    @Json(name = "integer")
    INTEGER,

    @Json(name = "notImplemented")
    NOT_IMPLEMENTED,

    @Json(name = "boolean")
    BOOLEAN;

    /**
     * INTEGER gives 1 and BOOLEAN gives 2, but NOT_IMPLEMENTED throws, so check the type before
     * reading this.
     */
    val value: Int
        get() {
            return when (this) {
                INTEGER -> 1
                BOOLEAN -> 2
                NOT_IMPLEMENTED -> {
                    throw NotImplementedError(this.toString())
                }
            }
        }

    companion object
}
