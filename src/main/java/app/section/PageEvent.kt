package app.section

/**
 * The notification promotion section of a page; [promotionType] picks the promotion's wording.
 */
data class PageEvent(
    override val sectionId: String,
    val promotionType: PromotionType,
) : ContentSection {

    override val explanation: String? = null

    enum class PromotionType { Rational, Fomo, Carrot }
}
