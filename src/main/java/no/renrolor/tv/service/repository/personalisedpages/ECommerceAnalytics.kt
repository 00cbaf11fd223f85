/*
 * Holds an item's id, name and position for e-commerce analytics; Analytics embeds it.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class ECommerceAnalytics(
    val id: String,
    val name: String,
    val position: Int
)
