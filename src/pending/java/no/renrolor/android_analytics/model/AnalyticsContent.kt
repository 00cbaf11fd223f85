package no.renrolor.android_analytics.model

import com.google.android.gms.analytics.ecommerce.Product

data class AnalyticsContent(
    val id: String,
    val name: String,
    val brand: String,
    val list: String,
    val position: Int,
    val variant: String,
    val category: String? = null,
    val userSegmentAnalyticsContent: UserSegmentAnalyticsContent?,
) {
    /**
     * A fresh product is built on each read, so changes to it never carry over to the next read.
     */
    val asProduct: Product
        get() {
            val product = Product()
            product.set("id", id)
            product.set("nm", name)
            product.set("br", brand)
            product.set("va", variant)
            product.set("ps", position.toString())
            // The "ca" key is only set when a category exists, never with an empty value.
            if (category != null) {
                product.set("ca", category)
            }

            // Custom dimensions are keyed as "cd" followed by the dimension index
            userSegmentAnalyticsContent?.let {
                // Each dimension is set only when its value is non-null, so a dimension with no
                // value is left out.
                it.sectionId?.let { sectionId ->
                    product.set(
                        "cd${GaCustomDimension.SECTION_ID.index}",
                        sectionId
                    )
                }

                it.experimentAndVariant?.let { experimentAndVariant ->
                    product.set(
                        "cd${GaCustomDimension.AB_EXPERIMENT_AND_VARIANT.index}",
                        experimentAndVariant
                    )
                }

                it.recommendationAlgorithm?.let { recommendationAlgorithm ->
                    product.set(
                        "cd${GaCustomDimension.RECOMMENDATION_ID.index}",
                        recommendationAlgorithm
                    )
                }
            }
            return product
        }
}
