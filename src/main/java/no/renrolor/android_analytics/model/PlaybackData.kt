/*
 * Immutable record describing one media playback for analytics: stream address and type, seek
 * position, playback flags and playback-time figures.
 */
package no.renrolor.android_analytics.model

import no.renrolor.tv.core.common.model.StreamType

data class PlaybackData(
    val title: String = "",
    val ga: Map<String, String> = mapOf(),
    val mediaUrl: String,
    val streamType: StreamType,
    val seekTime: Long,
    val playWhenReady: Boolean,
    val autoPlay: Boolean = false,
    val totalPlaybackTime: Float,
    val quarterPlaybackTime: Float
)
