/*
 * Integer property that renders to a string only when enabled.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class IntegerProperty(
    val name: String,
    val key: String,
    val value: Int,
    val enabled: Boolean
) : FeatureData {
    override fun getFeatureString(): String? {
        var keyValue = if (enabled) key else null
        // Fills the {{value}} placeholder: key "a{{value}}" with value 5 gives "a5", and a
        // disabled property stays null.
        keyValue = keyValue?.replace("{{value}}", value.toString())
        return keyValue
    }

    companion object
}
