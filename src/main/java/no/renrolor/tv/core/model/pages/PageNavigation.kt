/*
 * Points to a page by its id, with links read from "_links".
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PageNavigation(
    @Json(name = "_links") val links: Links,
    val pageId: String
)
