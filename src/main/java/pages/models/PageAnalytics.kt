/*
 * Serializable bundle of four string analytics labels for a page: its name, id, source and kind.
 */
package pages.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.pages.network.models.PageAnalytics")
data class PageAnalytics(
    val pageName: String,
    val pageId: String,
    val source: String,
    val kind: String,
) {
    companion object
}
