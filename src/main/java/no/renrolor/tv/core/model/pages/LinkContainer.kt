/*
 * Wraps an optional set of links read from the JSON key "_links".
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LinkContainer(
    @Json(name = "_links") val links: Links?
)
