package app.player2

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * Sets max audio channel count to two on the ExoPlayer track selector.
 *
 * @param exoPlayer The ExoPlayer instance to modify.
 * @return true if the audio channel count was successfully set to two, false otherwise.
 */
fun limitToStereo(exoPlayer: ExoPlayer): Boolean {
    // Only DefaultTrackSelector exposes parameters to change; any other selector leaves audio
    // untouched and returns false.
    val trackSelector = exoPlayer.trackSelector
    if (trackSelector is DefaultTrackSelector) {
        val parameters = trackSelector.parameters
        val builder = parameters.buildUpon()
        // Two channels forces stereo tracks, e.g. a 6-channel surround track is no longer
        // selected.
        builder.setMaxAudioChannelCount(2)
        trackSelector.setParameters(builder.build())
        return true
    }
    return false
}
