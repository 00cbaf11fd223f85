// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The per-video
// analytics adapter built by VideoBuilder: one view of one item, its options and the events its
// player adapter records; it sends nothing.
package com.npaw.analytics.video

import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter

class VideoAdapter internal constructor(
    val playerAdapter: Media3ExoPlayerAdapter?,
    val options: VideoOptions?,
) {

    val events: List<String> get() = playerAdapter?.events.orEmpty()

    /**
     * Ends the view: its player adapter stops listening, and a view that had not ended records its stop.
     */
    fun destroy() {
        playerAdapter?.unregister()
        if (playerAdapter != null && playerAdapter.events.lastOrNull() != "stop") playerAdapter.record("stop")
    }
}
