/*
 * Carries a single flag telling whether the content is geo-blocked.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class UsageRights(
    val isGeoBlocked: Boolean
)
