/*
 * Holds a single string value, dimension42, and @Keep keeps it through code shrinking.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep

@Keep
data class ProductCustomDimensions(val dimension42: String)
