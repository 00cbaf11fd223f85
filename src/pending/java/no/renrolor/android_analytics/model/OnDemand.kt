/*
 * Models on-demand playback analytics events as a closed hierarchy covering start, quarter, half,
 * three-quarter and completion. Each subclass passes its fixed MediaPlaybackEvent action string to
 * the base constructor, so callers cannot choose the action.
 */
package no.renrolor.android_analytics.model

sealed class OnDemand(
    open val info: PlaybackData,
    val action: String,
    open var customDimensions: Map<Int, String>? = null
) : AnalyticsEvent() {

    /**
     * Subclasses override info and customDimensions so they become data-class properties; equals,
     * copy and toString cover only those two, not action.
     */
    data class Started(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) :
        OnDemand(info, MediaPlaybackEvent.STARTED.action, customDimensions)

    data class Progress25(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) :
        OnDemand(info, MediaPlaybackEvent.ONE_QUARTER.action, customDimensions)

    data class Progress50(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) :
        OnDemand(info, MediaPlaybackEvent.HALF.action, customDimensions)

    data class Progress75(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) :
        OnDemand(info, MediaPlaybackEvent.THREE_QUARTERS.action, customDimensions)

    data class Completed(
        override val info: PlaybackData,
        override var customDimensions: Map<Int, String>? = null
    ) :
        OnDemand(info, MediaPlaybackEvent.COMPLETED.action, customDimensions)
}
