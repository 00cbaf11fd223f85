/*
 * Wraps an optional _links object that carries a self link.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LinkPlug(
    @Json(name = "_links") val links: LinkPlugLinks?
)
