/*
 * Shared contract for building an optional string from a feature or property.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
interface FeatureData {
    fun getFeatureString(): String?
}
