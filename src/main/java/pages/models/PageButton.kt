/*
 * Serializable button model that pairs its title with both a main page id and a subpage id.
 */
package pages.models

import epg.PageIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.PageButton")
data class PageButton(
    val title: String,
    val pageId: PageIdentifier.MainPageId,
    val subpageId: PageIdentifier.SubPageId,
) {
    companion object
}
