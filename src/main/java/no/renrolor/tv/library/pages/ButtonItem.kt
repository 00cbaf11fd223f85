/*
 * Immutable value that holds a button's title, page id, URL and page type.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep data class ButtonItem(
    val title: String,
    val pageId: String,
    val url: String,
    val pageType: ButtonPageType
)
