/*
 * Packs several no-argument actions into one function object: the kind chosen at construction
 * selects the branch, and the single target is cast to whatever that branch needs. Kinds 0 and 3
 * and any unlisted kind return a value (a modifier or a boolean), while kinds 1, 2, 4 and 5 act on
 * the target and return Unit. A target of the wrong type for its kind throws ClassCastException.
 */
package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import fragmentutil.destroyFragment
import app.playability.PlayabilityFragment
import app.player2.PlayerPanel
import app.shimmer.shimmerPulse
import playability.PlayabilityState
import app.theme.NrkShapes
import app.onboarding.ui.DispatchingLambda
import logoutprofile.PositionAnimationHolder
import no.renrolor.tv.androidtv.AndroidTvMainActivity

class MultiAction(private val kind: Int, private val target: Any) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // Uses the extra-large shape from the given shape set for the pulse.
                return Modifier.shimmerPulse((this.target as NrkShapes).extraLarge)
            }
            1 -> {
                (this.target as MutableState<Any?>).value = null
                return Unit
            }
            2 -> {
                // The callback is always given the accessibility panel, whatever state the player
                // is in.
                val option = PlayerPanel.ACCESSIBILITY
                (this.target as (PlayerPanel) -> Unit).invoke(option)
                return Unit
            }
            3 -> {
                // Only the loading state yields true.
                return when (this.target as PlayabilityState) {
                    is PlayabilityState.Playable, is PlayabilityState.NonPlayable -> false
                    is PlayabilityState.Loading -> true
                }
            }
            4 -> {
                (this.target as PlayabilityFragment).destroyFragment()
                return Unit
            }
            5 -> {
                (this.target as AndroidTvMainActivity).backStackHolder.requestFocus()
                return Unit
            }
            else -> {
                // Any unlisted kind returns a graphics layer modifier driven by the position
                // animation holder.
                return Modifier.graphicsLayer(DispatchingLambda(8, this.target as PositionAnimationHolder))
            }
        }
    }
}
