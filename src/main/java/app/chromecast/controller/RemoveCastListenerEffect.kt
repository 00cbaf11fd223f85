package app.chromecast.controller

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import no.renrolor.tv.library.chromecast.ChromecastPlayer

/** Removes the [CastListenerAdapter] from [ChromecastPlayer] when the screen stops or is disposed. */
internal class RemoveCastListenerEffect(
    private val player: ChromecastPlayer,
    private val listener: CastListenerAdapter
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        // Uses the same adapter instance that was added, so removal matches it and the closed
        // screen gets no more callbacks.
        player.sessionListeners.remove(listener)
    }
}
