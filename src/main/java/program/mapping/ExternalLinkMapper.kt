package program.mapping

import no.renrolor.tv.library.series.data.network.model.program.ExternalIcon
import no.renrolor.tv.library.series.data.network.model.program.ExternalLinksDto
import ui.episode.LinkButtonUiModel

/**
 * Turns an external link of the program page into its link button. The known link kinds (nuts,
 * radio) get the external-link icon; an unknown or missing icon gives a button without one.
 */
object ExternalLinkMapper {
    fun toLinkButton(link: ExternalLinksDto): LinkButtonUiModel =
        LinkButtonUiModel(
            href = link.href,
            text = link.title,
            iconRes = when (link.icon) {
                ExternalIcon.NUTS, ExternalIcon.RADIO -> R.drawable.ic_external_link_icon
                ExternalIcon.UNKNOWN, null -> null
            },
        )
}
