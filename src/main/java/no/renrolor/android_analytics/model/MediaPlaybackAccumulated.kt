/*
 * Models accumulated media playback analytics events, each fixing its label from
 * MediaPlaybackAccumulatedEvent and carrying mutable custom dimensions keyed by Int.
 */
package no.renrolor.android_analytics.model

/**
 * The private constructor limits subclasses to the nested cases below.
 */
sealed class MediaPlaybackAccumulated private constructor(
    open val label: String,
    open var customDimensions: Map<Int, String>
) : AnalyticsEvent() {
    data class Progress120Seconds(override var customDimensions: Map<Int, String>) :
        MediaPlaybackAccumulated(MediaPlaybackAccumulatedEvent.STARTED.label, customDimensions)

    data class Completed(override var customDimensions: Map<Int, String>) :
        MediaPlaybackAccumulated(MediaPlaybackAccumulatedEvent.COMPLETED.label, customDimensions)
}
