package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import json.JsonName

@Keep
enum class FloatingPromotionType {
    @JsonName(name = "mgp")
    MGP,

    @JsonName(name = "maskorama")
    MASKORAMA,

    /**
     * UNKNOWN has no JsonName, so no wire value maps to it directly.
     */
    UNKNOWN
}
