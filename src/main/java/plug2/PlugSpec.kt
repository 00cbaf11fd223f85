package plug2

import no.renrolor.tv.core.common.SimpleLinkDto
import plug.PageImage
import plug.PlugOverlays

/**
 * A plug shown as a card in a cards section: its texts, images, the card style and the link of
 * its manual favourite.
 */
interface PlugSpec {
    val textsLabel: String?
    val disclaimer: String?
    val description: String?
    val images: PageImage
    val labels: PlugOverlays?
    val favourite: SimpleLinkDto
    val style: Style

    data class Style(
        val type: Type,
        val horizontalAlignment: String,
        val hubSkeletonIdentifier: String?,
        val skeletonIdentifier: String?,
        val borderEffects: List<String>,
        val colors: Colors,
    )

    /** Colours as "#RRGGBB" or "#RRGGBBAA" strings. */
    data class Colors(
        val headline: String,
        val subtext: String,
        val button: String,
        val divider: String,
        val thumbnailessNoBackground: String,
        val poweredText: String,
        val disclaimers: String,
    )

    /** Card style; the cards section maps it to its own type by name. */
    enum class Type
}
