// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Returned by
// NpawPlugin.videoBuilder(); it takes a player adapter and video options and builds a VideoAdapter,
// which the plugin keeps among its views.
package com.npaw.analytics.video

import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter

class VideoBuilder internal constructor(private val views: MutableList<VideoAdapter>) {

    private var playerAdapter: Media3ExoPlayerAdapter? = null

    private var options: VideoOptions? = null

    fun setPlayerAdapter(playerAdapter: Media3ExoPlayerAdapter): VideoBuilder = apply { this.playerAdapter = playerAdapter }

    fun setOptions(options: VideoOptions?): VideoBuilder = apply { this.options = options }

    fun build(): VideoAdapter =
        VideoAdapter(playerAdapter, options).also {
            views += it
            println("Stand-in NPAW: view of ${options?.contentId} (${options?.contentTitle}, live=${options?.live})")
        }
}
