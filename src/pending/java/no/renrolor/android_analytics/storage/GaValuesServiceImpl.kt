/*
 * Implements GaValuesService by passing each property and method straight to GaStorage and holding
 * no state of its own. Values therefore outlive the object, and each read is parsed afresh from
 * shared preferences. Clearing a product means storing null, which GaStorage turns into removing
 * the key.
 */
package no.renrolor.android_analytics.storage

import no.renrolor.android_analytics.model.AnalyticsContent

class GaValuesServiceImpl(
    private val gaStorage: GaStorage
) : GaValuesService {

    /**
     * Assigning null removes the stored dimensions, and reading returns null when none are stored.
     */
    override var gaCustomDimensions: Map<Int, String>?
        get() = gaStorage.getGaCustomDimensions()
        set(value) = gaStorage.storeGaCustomDimensions(value)

    override val serializedCustomDimensions: String?
        get() = gaStorage.getSerializedGaCustomDimensions()

    override val clickProduct: AnalyticsContent?
        get() = gaStorage.getGaClickProduct()

    override val addProduct: AnalyticsContent?
        get() = gaStorage.getGaAddProduct()

    override val startedProduct: AnalyticsContent?
        get() = gaStorage.getGaStartedProduct()

    /**
     * Clears only the three product snapshots and leaves the custom dimensions unchanged.
     */
    override fun resetECommerceFlow() {
        with(gaStorage) {
            storeGaClickProduct(null)
            storeGaAddProduct(null)
            storeGaStartedProduct(null)
        }
    }

    override fun setAddProduct(analyticsContent: AnalyticsContent) {
        gaStorage.storeGaAddProduct(analyticsContent)
    }

    override fun setClickProduct(analyticsContent: AnalyticsContent) {
        gaStorage.storeGaClickProduct(analyticsContent)
    }

    override fun setStartedProduct(analyticsContent: AnalyticsContent) {
        gaStorage.storeGaStartedProduct(analyticsContent)
    }

    override fun clearAddProduct() {
        gaStorage.storeGaAddProduct(null)
    }

    override fun clearClickProduct() {
        gaStorage.storeGaClickProduct(null)
    }

    override fun clearStartedProduct() {
        gaStorage.storeGaStartedProduct(null)
    }
}
