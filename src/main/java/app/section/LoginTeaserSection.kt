/*
 * Login teaser section that pairs an id with a ButtonStyle and always has a null explanation.
 */
package app.section

import app.common.ButtonStyle

internal data class LoginTeaserSection(
    override val sectionId: String,
    val velviBexUiModel: ButtonStyle,
) : LayoutSection, ContentSection {
    override val explanation: String? = null
}
