/*
 * Holds a page's brand and a nullable tracking-exempt flag; @Keep guards against shrinking.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class PageECommerceData(
    val brand: String,
    val trackingExempt: Boolean?,
)
