/*
 * Data holder for one button, with its title, target page id, url and the kind of page it leads
 * to.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class ButtonItem(
    val title: String,

    val pageId: String,

    val url: String,

    val pageType: ButtonPageType,
)
