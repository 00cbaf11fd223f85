package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
data class IntegerProperty(
    val name: String,
    val key: String,
    val value: Int,
    val enabled: Boolean
) : FeatureData {
    companion object {}
    // The key is a template whose "{{value}}" placeholder is filled with the value.
    override fun getFeatureString(): String? = if (enabled) {
        // Every occurrence is replaced; a key without the placeholder is returned unchanged.
        key.replace("{{value}}", value.toString()) }
    else null
}
