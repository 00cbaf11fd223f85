/*
 * Adds the feedback section after all the given sections and returns a new list with it last.
 */
package app.page.mapping

import app.section.FeedbackSection
import app.section.SectionBase

class SectionsHeaderMapper internal constructor(private val header: FeedbackSection) :
    (List<SectionBase>) -> List<SectionBase> {
    override fun invoke(sections: List<SectionBase>): List<SectionBase> =
        sections + header
}
