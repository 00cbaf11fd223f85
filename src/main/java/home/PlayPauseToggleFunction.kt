/*
 * Wraps a Chromecast view model's play/pause toggle as a no-argument callback.
 */
package home

import cast.ui.ChromecastViewModel

class PlayPauseToggleFunction(
    private val receiver: ChromecastViewModel,
) : Function0<Unit> {

    override fun invoke() = receiver.togglePlayPause()

}
