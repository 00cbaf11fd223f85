package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import json.JsonName

@Keep
enum class DisplayType {
    /**
     * Wire values are lowercase, so the JSON name must match exactly rather than the constant
     * name.
     */
    @JsonName(name = "default")
    DEFAULT,

    @JsonName(name = "grid")
    GRID
}
