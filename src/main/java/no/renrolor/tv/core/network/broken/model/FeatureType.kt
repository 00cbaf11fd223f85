package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep
import json.JsonName

@Keep
internal enum class FeatureType {
    /**
     * JsonName gives the wire spelling; renaming a constant leaves the parsed value unchanged.
     */
    @JsonName(name = "integer")
    INTEGER,

    @JsonName(name = "notImplemented")
    NOT_IMPLEMENTED,

    @JsonName(name = "boolean")
    BOOLEAN;

    /**
     * Maps only INTEGER to 1 and BOOLEAN to 2; NOT_IMPLEMENTED throws NotImplementedError.
     */
    fun getValue()  = when(this) {
        INTEGER -> 1
        BOOLEAN -> 2
        else -> throw NotImplementedError(this.toString())
    }

    companion object
}
