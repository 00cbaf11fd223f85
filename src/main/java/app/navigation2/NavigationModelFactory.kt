package app.navigation2

import kotlin.time.Duration
import epg.PageIdentifier

/**
 * Creates a navigation model from the parts of a parsed deep link.
 */
interface NavigationModelFactory<out T> {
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
        startTime: Duration? = null,
        autoPlay: Boolean = false,
    ): T
}
