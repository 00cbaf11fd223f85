/*
 * Describes one page section by type and id, with optional included content, placeholder,
 * explanation and nested e-commerce data, while isFirstRow falls back to false when not given.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class SectionDto(
    val type: String,
    val included: Included?,
    val placeholder: PlaceHolder?,
    val id: String,
    val eCommerce: SectionECommerceData?,
    val explanation: String?,
    val isFirstRow: Boolean = false,
) {
    companion object

    @Keep
    data class SectionECommerceData(
        val list: String,
        val variant: String,
        val category: String,
        val productCustomDimensions: ProductCustomDimensions,
    )

    /**
     * Holds three dimension values, of which only dimension37 is required.
     */
    @Keep
    data class ProductCustomDimensions(
        val dimension37: String,
        val dimension38: String?,
        val dimension39: String?,
    )
}
