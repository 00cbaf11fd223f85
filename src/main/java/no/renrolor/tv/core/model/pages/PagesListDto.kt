/*
 * Wraps a list of page entries, each carrying a title, id, image and links.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PagesListDto(
    val pageListItems: List<PageItem>
) {
    /**
     * When pageType is missing it defaults to CATEGORY, and mainCategoryImages may be null.
     */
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
