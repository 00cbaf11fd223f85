package app.navigation2

import duration.DurationHolder
import epg.PageIdentifier

/**
 * Creates a navigation model from the parts of a parsed deep link.
 */
fun interface NavigationModelFactory<out T> {
    /**
     * Every argument has a default, so callers pass only the parts their link shape fills.
     */
    fun createModel(
        url: String? = null,
        seriesId: String? = null,
        seasonId: String? = null,
        programId: String? = null,
        channelId: String? = null,
        pageId: PageIdentifier? = null,
        isLive: Boolean = false,
        startTime: DurationHolder? = null,
        autoPlay: Boolean = false,
    ): T
}
