/*
 * Pairs a page id with links that Moshi reads from JSON "_links".
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PageNavigation(
    @Json(name = "_links") val links: Links,
    val pageId: String
)
