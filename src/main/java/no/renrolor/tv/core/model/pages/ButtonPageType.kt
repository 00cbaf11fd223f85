package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import json.JsonName

@Keep
enum class ButtonPageType {
    /**
     * Wire names map to constants through JsonName, so renaming a constant leaves parsing intact.
     */
    @JsonName(name = "front")
    FRONT,

    @JsonName(name = "category")
    CATEGORY,

    @JsonName(name = "subcategory")
    SUBCATEGORY,

    @JsonName(name = "universe")
    UNIVERS,

    @JsonName(name = "default")
    DEFAULT,

    /**
     * UNKNOWN has no wire name and is never produced from a JsonName match.
     */
    UNKNOWN,
}
