/*
 * Holds the self link of a response; the field is non-null.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class Links(
    val self: Self,
)
