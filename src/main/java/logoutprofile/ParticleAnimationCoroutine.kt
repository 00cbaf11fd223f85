/*
 * Suspending block that builds the particles of the LogoutParticles currently held in the state.
 */
package logoutprofile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ParticleAnimationCoroutine(
  private val particlesState: MutableState<LogoutParticles>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    particlesState.value.createParticles()
  }
}
