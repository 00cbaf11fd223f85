package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import kk.p_2

/**
 * DUMMY has no serialized name, unlike the other three values.
 */
@Keep
enum class PageType {
    @p_2(name = "category")
    CATEGORY,

    @p_2(name = "specialCase")
    SPECIAL_CASE,

    @p_2(name = "offline")
    OFFLINE,
    DUMMY
}
