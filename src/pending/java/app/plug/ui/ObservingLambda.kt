/*
 * Holds two one-argument callbacks chosen by kind. One writes the result of e() on an s0.K_2
 * argument into a boolean state. The other registers, on an external surface scope, an onSurface
 * handler built from the player state and null.
 */
package app.plug.ui

import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.runtime.MutableState
import player.ExoPlayerState
import app.player.SurfaceAttachment

class ObservingLambda(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val state = p1 as s0.K_2
                (this.target as MutableState<Boolean?>).value = state.e()
                return Unit
            }
            else -> {
                val surfaceScope = p1 as AndroidExternalSurfaceScope
                surfaceScope.onSurface(SurfaceAttachment(this.target as ExoPlayerState, null))
                return Unit
            }
        }
    }
}
