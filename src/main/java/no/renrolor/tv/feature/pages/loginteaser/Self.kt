/*
 * Holds a single required link string for the self reference.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class Self(
    val href: String,
)
