/*
 * Section carrying only an id; its explanation is fixed at null, and toString shows only
 * sectionId.
 */
package app.section

data class ExplanationButtonSection(
    override val sectionId: String,
) : ContentSection {
    override val explanation: String? = null
    override fun toString(): String =
        "ExplanationButtonSection(sectionId=$sectionId)"
}
