/*
 * Lists the feature value types by their JSON names and gives each implemented type an integer
 * code.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal enum class FeatureType {
    @Json(name = "integer")
    INTEGER,

    @Json(name = "notImplemented")
    NOT_IMPLEMENTED,

    @Json(name = "boolean")
    BOOLEAN;

    /**
     * INTEGER gives 1 and BOOLEAN gives 2; NOT_IMPLEMENTED throws NotImplementedError.
     */
    fun getValue()  = when(this) {
        INTEGER -> 1
        BOOLEAN -> 2
        else -> throw NotImplementedError(this.toString())
    }

    companion object
}
