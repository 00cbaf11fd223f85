package no.renrolor.android_analytics.model

/**
 * The label sent with an accumulated playback event.
 */
enum class MediaPlaybackAccumulatedEvent(val label: String) {
    STARTED("started"),
    COMPLETED("completed"),
}
