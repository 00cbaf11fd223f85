/*
 * Wraps a single string dimension value, and Keep protects it from shrinking.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
data class ProductCustomDimensions(
    val dimension42: String,
)
