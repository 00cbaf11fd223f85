/*
 * run wraps repeatOnLifecycle and builds a new collector for each STARTED period; the collector
 * launches a flow collection that hands each emission to a collect effect, which calls the view
 * model's refresh.
 */
package app.program

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import playability.PlayabilityProvider

/** Refreshes the program page on every playability update while the lifecycle is started. */
class ProgramLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val playabilityProvider: PlayabilityProvider,
    private val viewModel: ProgramScreenViewModel,
) {
    private class ProgramLifecycleCollector(
        private val viewModel: ProgramScreenViewModel,
        private val playabilityProvider: PlayabilityProvider,
    ) {
        suspend fun run(scope: CoroutineScope) {
            val collectEffect = ProgramLifecycleCollectEffect(viewModel)
            // launchIn uses the repeatOnLifecycle block scope, so collection is cancelled when the
            // lifecycle falls below STARTED and starts again, with a fresh subscription, on the
            // next start.
            playabilityProvider.playability.onEach { collectEffect.run() }.launchIn(scope)
        }
    }

    private class ProgramLifecycleCollectEffect(
        private val viewModel: ProgramScreenViewModel,
    ) {
        suspend fun run() {
            viewModel.refresh()
        }
    }

    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ProgramLifecycleCollector(viewModel, playabilityProvider).run(this)
        }
    }
}
