/*
 * Adapts one class to two callback shapes chosen by kind. Kind 0 copies a particle's position,
 * fade, scale and spin into a graphics layer, and any other value runs a captured callback unless
 * a boolean state is true.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics-layer and progress callbacks for particle animations; [kind] selects the behaviour. */
internal class ParticleLayerLambda(
    private val target: Any,
    private val state: State<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                val particle = target as ParticleBase
                scope.translationX = particle.position.x
                scope.translationY = particle.position.y
                // Alpha is the state's number times phase, so a value of 1 with phase 0.5 gives
                // 0.5.
                scope.alpha = (state.value as Number).toFloat() * particle.phase
                scope.scaleX = particle.damping * particle.scale
                scope.scaleY = particle.damping * particle.scale
                scope.rotationZ = particle.motion.value.z * 0.35f
            }

            else -> {
                if (!(state as MutableState<Boolean>).value) {
                    (target as () -> Unit).invoke()
                }
            }
        }
    }
}
