/*
 * Declares read and write access to the stored custom dimensions and to the click, add and started
 * product snapshots of an e-commerce flow, with setters, a clear for each product and a reset of
 * all three.
 */
package no.renrolor.android_analytics.storage

import no.renrolor.android_analytics.model.AnalyticsContent

interface GaValuesService {

    var gaCustomDimensions: Map<Int, String>?

    val serializedCustomDimensions: String?

    val clickProduct: AnalyticsContent?

    val addProduct: AnalyticsContent?

    val startedProduct: AnalyticsContent?

    fun resetECommerceFlow()

    fun setAddProduct(analyticsContent: AnalyticsContent)

    fun setClickProduct(analyticsContent: AnalyticsContent)

    fun setStartedProduct(analyticsContent: AnalyticsContent)

    fun clearClickProduct()

    fun clearAddProduct()

    fun clearStartedProduct()
}
