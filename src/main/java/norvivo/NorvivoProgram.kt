package norvivo

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.feature.norvivo.network.NorviVoType

/**
 * One headliner as the androidtv.tvheadliner presenter shows it: its texts, the id its images are
 * kept under in common.ImageService, the link to its page and whether it is a programme or a series.
 */
data class NorvivoProgram(
    val title: String,
    val description: String,
    val imageId: String,
    val link: SimpleLinkDto,
    val type: NorviVoType,
)
