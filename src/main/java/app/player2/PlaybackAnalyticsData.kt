package app.player2

/**
 * Analytics flags that come with one playback item.
 */
data class PlaybackAnalyticsData(
    /**
     * The player will auto start
     */
    val isAutoplay: Boolean,
)
