/*
 * Wraps a list of page entries; each entry carries title, id, image, "_links" links, a page kind
 * and optional main-category images.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PagesListDto(
    val pageListItems: List<PageItem>
) {

    @Keep
    data class PageItem(
        val title: String,
        val id: String,
        val image: Image,
        @Json(name = "_links") val links: Links,
        val pageType: PageType = PageType.CATEGORY,
        val mainCategoryImages: MainCategoryImages?
    )
}
