package app.page.mapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a page is laid out: a list of sections, or a grid of one plug section under a header. */
@Serializable
enum class PageLayout {
    @SerialName("default") Portable,
    @SerialName("grid") Landing,
}
