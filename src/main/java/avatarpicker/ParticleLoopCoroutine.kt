/*
 * Calls emitParticles on the given ProfilePickerParticles; the zero delay before it returns at
 * once.
 */
package avatarpicker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Starts the particle emission.
internal class ParticleLoopCoroutine(
    private val viewModel: ProfilePickerParticles,
) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(0L)
        viewModel.emitParticles()
    }
}
