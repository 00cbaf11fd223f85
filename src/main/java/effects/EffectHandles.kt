package effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * Results handed back by DisposableEffect blocks.
 */
object EffectHandles {
    // Ends the subscription when the effect leaves the composition
    class Disposer(private val subscription: EffectSubscription) : DisposableEffectResult {
        override fun dispose() {
            subscription.unsubscribe()
        }
    }
}
