package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import kk.p_2

/**
 * Links are read from the "_links" key, and pageId names the page to open.
 */
@Keep
data class PageNavigation(
    @p_2(name = "_links") val links: Links,
    val pageId: String
)
