/*
 * Sealed contract for types that produce an optional feature string; BrokenFeature implements it.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
sealed interface FeatureData {
    fun getFeatureString(): String?
}
