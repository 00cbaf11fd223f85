/*
 * Carries a page's name, id, source and kind for analytics.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class PageAnalytics(val pageName: String, val pageId: String, val source: String, val kind: String)
