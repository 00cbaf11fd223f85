/*
 * Feedback section whose id defaults to "feedback"; its explanation is always null.
 */
package app.section

internal data class FeedbackSection(
    override val sectionId: String = "feedback",
) : ContentSection {
    override val explanation: String? = null
}
