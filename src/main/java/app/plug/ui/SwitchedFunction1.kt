/*
 * Packs several unrelated one-argument callbacks into one Function1 type. The kind fixed at
 * construction selects the branch, and payload must have the type that branch casts it to, or
 * invoke throws ClassCastException. Every branch returns Unit except kind 3, which returns a Dp.
 */
package app.plug.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Density
import app.common.NavigationModel
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.tv.MainScreenNavigate
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import animation.RippleEffect

class SwitchedFunction1(
    private val kind: Int,
    private val payload: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p as SemanticsPropertyReceiver
                scope.contentDescription = payload as String
                return Unit
            }
            1 -> {
                val floatValue = p as Float
                (payload as RippleEffect).rotation = floatValue
                return Unit
            }
            2 -> {
                val legacyNavigationModel = p as NavigationModel
                val navigationModelTv = legacyNavigationModel.createTvNavigationModel()
                // A null TV model means no navigation happens for this legacy model.
                if (navigationModelTv != null) {
                    (payload as MainScreenNavigate).invoke(navigationModelTv)
                }
                return Unit
            }
            3 -> {
                (p as Int)
                // The Int argument is ignored; 50 pixels are converted to Dp in the payload
                // density and negated, so at density 2.0 the result is -25.dp.
                return -with(payload as Density) { 50.toDp() }
            }
            else -> {
                val navigationModel = p as PlayerNavigationModelLegacy
                val viewModel = payload as PlayerViewModel
                // Pending media, playback and UI-clearing jobs are cancelled before the state
                // switches to TransitioningBetweenMediaItems and the navigation event is sent.
                val mediaItemJob = viewModel.mediaJob
                mediaItemJob?.cancel(null)
                val playbackJob = viewModel.playJob
                playbackJob?.cancel(null)
                val controls = viewModel.clearUiJob
                controls?.cancel()
                val state = PlayerUiState.TransitioningBetweenMediaItems
                viewModel.uiStateFlow.value = state
                // tryEmit does not suspend, and its result is not checked.
                viewModel.navigationEvents.tryEmit(navigationModel)
                return Unit
            }
        }
    }
}
