/*
 * Models live playback analytics events, where each case passes its playback info and a
 * MediaPlaybackEvent action to the base, with optional custom dimensions defaulting to null.
 */
package no.renrolor.android_analytics.model

sealed class Live(
    open val info: PlaybackData,
    open val action: String,
    open var customDimensions: Map<Int, String>? = null
) : AnalyticsEvent() {
    /**
     * Started and Progress also carry a program id, and Other carries none.
     */
    data class Started(
        override val info: PlaybackData,
        val programId: String,
        override var customDimensions: Map<Int, String>? = null
    ) : Live(info, MediaPlaybackEvent.STARTED.action, customDimensions)

    data class Progress(
        override val info: PlaybackData,
        val programId: String,
        override var customDimensions: Map<Int, String>? = null
    ) : Live(info, MediaPlaybackEvent.PROGRESS.action, customDimensions)

    data class Other(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) : Live(info, MediaPlaybackEvent.PROGRESS.action, customDimensions)
}
