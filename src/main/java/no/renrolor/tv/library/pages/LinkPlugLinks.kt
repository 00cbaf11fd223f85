/*
 * Holds the one required self link found under _links.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
data class LinkPlugLinks(
    val self: SimpleLinkDto
)
