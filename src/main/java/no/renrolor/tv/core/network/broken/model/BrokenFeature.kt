/*
 * Builds a feature string by joining a feature's own key with the strings of its enabled
 * IntegerProperty entries.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
data class BrokenFeature(
    val name: String,
    val key: String,
    val enabled: Boolean,
    val properties: List<IntegerProperty>
) : FeatureData {
    /**
     * With enabled true, key "k" and enabled properties yielding "a" and "b", the result is
     * "k-ak-bk". With no enabled property it is "k", or null when disabled.
     */
    override fun getFeatureString(): String? {
        val featureString: String? = if (enabled) "$key-" else null

        if (properties.any { it.enabled }) {
            return (featureString ?: "") + properties
                .filter { it.enabled }
                .joinToString("-") { property ->
                    val propertyFeatureString = property.getFeatureString() ?: ""
                    // A property with a null or blank string adds an empty piece, still joined by
                    // "-".
                    if (propertyFeatureString.isBlank()) "" else "$propertyFeatureString$key"
                }
        }
        return featureString?.trimEnd('-')
    }

    companion object
}
