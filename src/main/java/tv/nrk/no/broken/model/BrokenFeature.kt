package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class BrokenFeature(
    val name: String,
    val key: String,
    val enabled: Boolean,
    val properties: List<IntegerProperty>
) : FeatureData {
    companion object {}

    /**
     * Returns null when neither the feature nor any property is enabled.
     */
    override fun getFeatureString(): String? {
        var values = if (this.enabled) "$key-" else null

        // With some property enabled, enabled properties are joined with "-" after the feature's
        // own string, each as its own string plus key; blank ones become empty entries.
        if (properties.any { it.enabled }) {
            values = (values ?: "") + properties.filter { it.enabled }.joinToString("-") {
                val featureString = it.getFeatureString() ?: String()
                when {
                    featureString.isBlank() -> String()
                    else -> featureString + key
                }
            }
        } else if (values != null) {
            values = values.trimEnd('-')
        }

        return values
    }
}
