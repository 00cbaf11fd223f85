package models

import kotlinx.serialization.Serializable
import plug.PageImage

/** The list of main pages, each with its subpages. */
@Serializable
data class PagesResponse(
    val pages: List<Page>,
) {
    @Serializable
    data class Page(
        val id: String,
        val title: String,
        val image: PageImage? = null,
        val subpages: List<Subpage> = emptyList(),
    )

    @Serializable
    data class Subpage(
        val id: String,
        val title: String,
    )
}
