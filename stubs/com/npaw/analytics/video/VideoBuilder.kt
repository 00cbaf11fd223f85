// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Returned by
// NpawPlugin.videoBuilder(); it takes a player adapter and video options and builds a VideoAdapter
// that reports nothing.
package com.npaw.analytics.video

import com.npaw.media3.exoplayer.Media3ExoPlayerAdapter

class VideoBuilder internal constructor() {

    fun setPlayerAdapter(playerAdapter: Media3ExoPlayerAdapter): VideoBuilder = this

    fun setOptions(options: VideoOptions?): VideoBuilder = this

    fun build(): VideoAdapter = VideoAdapter()
}
