/*
 * Holds two host strings: originalHost and the overrideHost paired with it.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
data class DomainOverride(
    val originalHost: String,
    val overrideHost: String
)
