package app.chromecast.controller

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import cast.ui.ChromecastViewModel

/** Restores Chromecast button state when the screen stops or is disposed. */
internal class ChromecastDisposeEffect(
    private val chromecastViewModel: ChromecastViewModel
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        // Cleared before the connection check so the button can take the connected state again.
        chromecastViewModel.isDisabled = false
        // Connected state is set only when a session is still live; otherwise the existing state
        // is left as is.
        if (chromecastViewModel.chromecastPlayer.hasConnectedSession()) {
            chromecastViewModel.setConnected(true)
        }
    }
}
