/*
 * Lists page kinds: three are read from renamed JSON strings, while DUMMY matches its own name.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class PageType {
    @Json(name = "category")
    CATEGORY,

    @Json(name = "specialCase")
    SPECIAL_CASE,

    @Json(name = "offline")
    OFFLINE,
    DUMMY
}
