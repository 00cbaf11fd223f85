/*
 * Page kinds that Moshi maps from JSON strings.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class PageType {
    @Json(name = "category") CATEGORY,
    @Json(name = "specialCase") SPECIAL_CASE,
    @Json(name = "offline") OFFLINE,
    DUMMY
}
