package app.section

import app.logo.Logo

/**
 * A section with only a logo property
 *
 */
data class TopLogoSection(
    val logo: Logo,
) : LayoutSection {

    /**
     * Fixed, so every logo section reports this same id whatever its logo.
     */
    override val sectionId: String
        get() = "top-static-logo"

    override val explanation: String?
        get() = null
}
