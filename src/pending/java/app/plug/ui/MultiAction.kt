package app.plug.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import fragmentutil.destroyFragment
import app.playability.PlayabilityFragment
import app.player.settings.PlaybackTracker
import app.player.settings.ui.OptionSelectedHandler
import app.shimmer.shimmerPulse
import app.startover.StartOverState
import app.theme.AppShapes
import app.ui.animation.LayerTransformLambda
import app.ui.compose.LiveOverlayUiModel
import no.renrolor.tv.androidtv.AndroidTvMainActivity

/**
 * Kind selects the behaviour; the target must match the type that kind casts to.
 */
class MultiAction(private val kind: Int, private val target: Any) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return Modifier.shimmerPulse((this.target as AppShapes).extraLarge)
            }
            1 -> {
                (this.target as MutableState<Any?>).value = null
                return Unit
            }
            2 -> {
                // Always reports the accessibility option.
                val option = PlaybackTracker.ACCESSIBILITY
                (this.target as OptionSelectedHandler).invoke(option)
                return Unit
            }
            3 -> {
                // Only the start-over loading state yields true.
                return when (this.target as StartOverState) {
                    is StartOverState.ProgressState, is StartOverState.VideoClarityActionMapper -> false
                    is StartOverState.StartOverLoadingState -> true
                }
            }
            4 -> {
                destroyFragment(this.target as PlayabilityFragment)
                return Unit
            }
            5 -> {
                (this.target as AndroidTvMainActivity).backStackHolder.requestFocus()
                return Unit
            }
            else -> {
                // Any unlisted kind returns a graphics layer modifier driven by the live overlay
                // model.
                return Modifier.graphicsLayer(LayerTransformLambda(8, this.target as LiveOverlayUiModel))
            }
        }
    }
}
