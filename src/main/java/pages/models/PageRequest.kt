package pages.models

import app.page.mapping.PageLayout
import kotlinx.serialization.Serializable

/**
 * One page (or subpage) from the pages API. Sections keep the backend order; "type" in each
 * section picks CardsSection or PlugSection.
 */
@Serializable
data class PageRequest(
    val id: String,
    val type: PageLayout = PageLayout.Portable,
    val title: String? = null,
    val pageName: String? = null,
    val titleVisible: Boolean? = null,
    val sections: List<SectionDto> = emptyList(),
    val buttons: List<PageButton> = emptyList(),
    val backButton: PageBackButton? = null,
    val topImages: TopImages? = null,
    val floatingPromotion: FloatingPromotion? = null,
    val analytics: PageAnalytics? = null,
    val preferredManifest: String? = null,
)
