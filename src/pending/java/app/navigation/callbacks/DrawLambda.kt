package app.navigation.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import colors.ColorBlending
import kotlinx.coroutines.launch
import screens.ScreenViewModel
import theme.ColorPair
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The kind value picks the behaviour; first and second are cast differently for each kind.
 */
class DrawLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = arg as DrawScope
                val colors = second as State<*>
                scope.drawRect(
                        ColorBlending.blend((colors.value as ColorPair).fromColor, (colors.value as ColorPair).toColor,
                                ((first as State<*>).value as Number).toFloat()))
                Unit
            }
            1 -> {
                val effectScope = arg as LifecycleResumePauseEffectScope
                val coroutineScope = effectScope.lifecycleScope
                val screenId = second as String
                val viewModel = first as ScreenViewModel
                // Each resume starts a new job, and pause or dispose cancels it, so at most one
                // runs per effect.
                val job = coroutineScope.launch { viewModel.onResume(screenId) }
                effectScope.onPauseOrDispose { job.cancel() }
            }
            else -> {
                val scope = arg as GraphicsLayerScope
                // For example, at density 2 with first at 30, offset is 150, added to second's
                // value.
                val offset = scope.density * 90.0f - ((first as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat()
                scope.translationX = ((second as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat() + offset
                Unit
            }
        }
    }
}
