/*
 * Serves as one Function1 that acts as one of four callbacks picked by kind, casting map,
 * onMapPoint and the argument to whatever that branch expects. Kind 0 applies a config by id, kind
 * 1 registers a cast listener for a resume scope, kind 2 fills a lazy list with settings rows, and
 * any other value animates a graphics layer. A mismatched pairing fails with ClassCastException
 * when invoked.
 */
package app.configscreen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import androidx.lifecycle.viewModelScope
import app.chromecast.controller.CastListenerAdapter
import app.compose3.ContentRowView
import app.player2.PlayerSettingsUiModel
import kotlinx.coroutines.launch
import no.renrolor.tv.library.chromecast.ChromecastPlayer

@Suppress("UNCHECKED_CAST")
internal class ConfigScreenCallbacks(
    private val kind: Int,
    private val map: Any,
    private val onMapPoint: Any,
) : Function1<Any, Any> {
    override fun invoke(context: Any): Any {
        when (kind) {
            0 -> {
                val config = context as String
                (onMapPoint as MutableState<Boolean>).value = true
                // The selection is stored synchronously before applyConfig is launched, so the UI
                // shows it at once, and the apply is cancelled if the view model's scope ends.
                val viewModel = map as ConfigViewModel
                viewModel.selectedConfig.value = config
                viewModel.viewModelScope.launch {
                    viewModel.applyConfig(config)
                }
                return Unit
            }
            1 -> {
                val scope = context as LifecycleResumeEffectScope
                val listener = CastListenerAdapter(onMapPoint as () -> Unit)
                val player = map as ChromecastPlayer
                player.listeners.add(listener)
                // The listener is removed on pause or dispose, so each resume leaves exactly one
                // registered; the returned result is what the resume effect requires.
                return scope.onPauseOrDispose {
                    player.listeners.remove(listener)
                }
            }
            2 -> {
                val scope = context as LazyListScope
                val onItemClick = onMapPoint as (Any) -> Unit
                scope.items((map as PlayerSettingsUiModel).items) { item ->
                    ContentRowView(item, onItemClick)
                }
                return Unit
            }
            else -> {
                val scope = context as GraphicsLayerScope
                // Alpha comes from the map animatable and only the X scale from onMapPoint; the Y
                // scale is left untouched.
                scope.alpha = (map as Animatable<Float, AnimationVector1D>).value
                scope.scaleX = (onMapPoint as Animatable<Float, AnimationVector1D>).value
                // The scale pivots at 20% of the width from the left, on the top edge.
                scope.transformOrigin = TransformOrigin(0.2f, 0f)
                return Unit
            }
        }
    }
}
