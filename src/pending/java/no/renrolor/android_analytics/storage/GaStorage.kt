/*
 * Keeps three e-commerce product snapshots and a map of custom dimensions in shared preferences as
 * Moshi-made JSON strings, one preference key per ProductKey entry. Each store method writes the
 * serialized value for non-null input and removes the key for null input. Readers turn a missing
 * key into null, and the custom dimensions can also be read back as the raw stored JSON. Writes go
 * through apply, so they reach disk asynchronously.
 */
package no.renrolor.android_analytics.storage

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.renrolor.android_analytics.model.AnalyticsContent
import no.renrolor.android_analytics.storage.ProductKey.CUSTOM_DIMENSIONS
import no.renrolor.android_analytics.storage.ProductKey.PRODUCT_ADD
import no.renrolor.android_analytics.storage.ProductKey.PRODUCT_CLICK
import no.renrolor.android_analytics.storage.ProductKey.PRODUCT_STARTED

class GaStorage(
    private val sharedPrefs: SharedPreferences,
    private val moshi: Moshi
) {

    fun getGaAddProduct(): AnalyticsContent? =
        getString(PRODUCT_ADD)?.let { toDataClass(it) }

    fun getGaClickProduct(): AnalyticsContent? =
        getString(PRODUCT_CLICK)?.let { toDataClass(it) }

    fun getGaStartedProduct(): AnalyticsContent? =
        getString(PRODUCT_STARTED)?.let { toDataClass(it) }

    fun getGaCustomDimensions(): Map<Int, String>? =
        getString(CUSTOM_DIMENSIONS)?.let { toCustomDimensionsMap(it) }

    fun getSerializedGaCustomDimensions(): String? =
        getString(CUSTOM_DIMENSIONS)

    fun storeGaAddProduct(content: AnalyticsContent?) {
        // The elvis branch runs only when content is null, because put returns Unit, which is
        // never null; the other store methods follow the same pattern.
        content?.let { put(PRODUCT_ADD, toJson(it)) } ?: removeGaAddProduct()
    }

    fun storeGaClickProduct(content: AnalyticsContent?) {
        content?.let { put(PRODUCT_CLICK, toJson(it)) } ?: removeGaClickProduct()
    }

    fun storeGaStartedProduct(content: AnalyticsContent?) {
        content?.let { put(PRODUCT_STARTED, toJson(it)) } ?: removeGaStartedProduct()
    }

    fun storeGaCustomDimensions(map: Map<Int, String>?) {
        map?.let { put(CUSTOM_DIMENSIONS, toJson(it)) } ?: remove(CUSTOM_DIMENSIONS)
    }

    /**
     * The enum's key property is the real preference name, and the null default marks a missing
     * entry.
     */
    private fun getString(key: ProductKey): String? = sharedPrefs.getString(key.key, null)

    private fun put(key: ProductKey, value: String) {
        sharedPrefs.edit().putString(key.key, value).apply()
    }

    private fun remove(key: ProductKey) {
        sharedPrefs.edit().remove(key.key).apply()
    }

    private fun removeGaAddProduct() {
        remove(PRODUCT_ADD)
    }

    private fun removeGaClickProduct() {
        remove(PRODUCT_CLICK)
    }

    private fun removeGaStartedProduct() {
        remove(PRODUCT_STARTED)
    }

    /**
     * A stored string that is not valid JSON for the target type makes Moshi's fromJson throw, and
     * every getter that parses passes that exception on.
     */
    private fun toDataClass(value: String) = getAnalyticsContentAdapter().fromJson(value)

    private fun toCustomDimensionsMap(value: String) = getMapAdapter().fromJson(value)

    private fun toJson(content: AnalyticsContent): String = getAnalyticsContentAdapter().toJson(content)

    private fun toJson(map: Map<Int, String>) = getMapAdapter().toJson(map)

    private fun getAnalyticsContentAdapter() = moshi.adapter(AnalyticsContent::class.java)

    /**
     * Int::class.javaObjectType gives java.lang.Integer, since a generic type argument cannot be
     * primitive int; because JSON object keys are strings, a map of 1 to "premium" is stored as
     * {"1":"premium"} and turned back into an Int key on read.
     */
    private fun getMapAdapter() = moshi.adapter<Map<Int, String>>(
        Types.newParameterizedType(
            Map::class.java, Int::class.javaObjectType, String::class.java
        )
    )
}
