/*
 * Pairs an original host name with an override host name.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class DomainOverride(
    val originalHost: String,
    val overrideHost: String,
)
