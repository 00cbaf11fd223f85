package app.player

/**
 * Told by the channel selector when a channel is picked, after navigation to it has started.
 */
class PlaybackService {

    fun onChannelSelected() {
    }
}
