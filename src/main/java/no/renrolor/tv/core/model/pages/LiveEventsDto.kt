/*
 * A live events page with its id, title, optional commerce data and sections.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class LiveEventsDto(
    val id: String,
    val title: String,
    val eCommerce: PageECommerceData?,
    val sections: List<SectionDto>
)
