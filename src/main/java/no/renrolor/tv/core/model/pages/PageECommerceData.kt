/*
 * Holds a page's brand and a tracking-exempt flag that may be null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class PageECommerceData(
    val brand: String,
    val trackingExempt: Boolean?
)
