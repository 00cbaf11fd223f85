/*
 * Wraps product custom dimensions; PersonalisedPagesDto holds it as its optional eCommerce field.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class ECommerce(
    val productCustomDimensions: ProductCustomDimensions
)
