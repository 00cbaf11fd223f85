/*
 * Holds one page section: its type and id, optional included content, placeholder and explanation,
 * and optional e-commerce tracking data with three custom product dimensions, of which only the
 * first is required. isFirstRow is false unless it is supplied.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class SectionDto(
    val type: String,
    val included: Included?,
    val placeholder: PlaceHolder?,
    val id: String,
    val eCommerce: SectionECommerceData?,
    val explanation: String?,
    val isFirstRow: Boolean = false
) {

    companion object

    @Keep
    data class ProductCustomDimensions(
        val dimension37: String,
        val dimension38: String?,
        val dimension39: String?
    )

    @Keep
    data class SectionECommerceData(
        val list: String,
        val variant: String,
        val category: String,
        val productCustomDimensions: ProductCustomDimensions
    )
}
