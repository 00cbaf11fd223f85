package app.section

import login.ButtonStyle

internal data class LoginTeaserSection(
    override val sectionId: String,
    val velviBexUiModel: ButtonStyle,
) : LayoutSection, ContentSection {
    /**
     * Login teaser sections never carry a plug id.
     */
    override val plugId: String? = null
}
