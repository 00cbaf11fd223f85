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
        val mainCategory: MainCategory? = null,
        val icon: Icon? = null,
    )

    /** Present on the pages shown as one of the two large cards of the category overview. */
    @Serializable
    data class MainCategory(
        val image: PageImage,
    )

    /** Marks a page of audio-described or sign-language content. */
    @Serializable
    enum class Icon {
        Synstolk,
        Tegnspraak,
    }

    @Serializable
    data class Subpage(
        val id: String,
        val title: String,
    )
}
