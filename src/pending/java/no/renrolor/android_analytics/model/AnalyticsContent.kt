/*
 * Describes a content item shown at a position in a list. It converts the item into an a_2 product
 * by setting short keys for its fields and custom dimensions taken from
 * userSegmentAnalyticsContent.
 */
package no.renrolor.android_analytics.model

import bd.a_2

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
     * A new a_2 is built on each access, so separate reads never share one product.
     */
    val asProduct: a_2
        get() {
            val product = a_2()
            product.b("id", id)
            product.b("nm", name)
            product.b("br", brand)
            product.b("va", variant)
            // The position is stored as text, so 3 becomes "3".
            product.b("ps", position.toString())
            // Category is set only when present, while the other five fields are always set.
            if (category != null) {
                product.b("ca", category)
            }

            // Custom dimensions are keyed as "cd" followed by the dimension index
            userSegmentAnalyticsContent?.let {
                // Each dimension is set only when its value is non-null, and a null
                // userSegmentAnalyticsContent sets none of them.
                it.sectionId?.let { sectionId ->
                    product.b(
                        "cd${GaCustomDimension.SECTION_ID.index}",
                        sectionId
                    )
                }

                it.experimentAndVariant?.let { experimentAndVariant ->
                    product.b(
                        "cd${GaCustomDimension.AB_EXPERIMENT_AND_VARIANT.index}",
                        experimentAndVariant
                    )
                }

                it.recommendationAlgorithm?.let { recommendationAlgorithm ->
                    product.b(
                        "cd${GaCustomDimension.RECOMMENDATION_ID.index}",
                        recommendationAlgorithm
                    )
                }
            }
            return product
        }
}
