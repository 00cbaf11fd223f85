/*
 * Holds one asset reference as a link string plus a type string.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class Asset(
    val href: String,
    val type: String,
)
