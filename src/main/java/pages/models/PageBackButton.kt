/*
 * Serializable back button model that pairs a display title with the main page id it targets.
 */
package pages.models

import epg.PageIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.PageBackButton")
data class PageBackButton(
    val title: String,
    val pageId: PageIdentifier.MainPageId,
) {
    companion object
}
