/*
 * Switches on kind. Kind 0 fills the draw scope with a blended colour, and kind 1 ties a screen's
 * onResume work to the resume-pause lifecycle. Any other kind computes a density-based offset.
 */
package app.navigation.callbacks

import a0.n1_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import colors.ColorBlending
import kotlinx.coroutines.launch
import screens.ScreenViewModel
import theme.ColorPair
import u0.S_2

class DrawLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = arg as DrawScope
                val colors = second as n1_2<*>
                // The blend fraction is first's value; the colours come from second's ColorPair.
                scope.drawRect(
                        ColorBlending.blend((colors.value as ColorPair).fromColor, (colors.value as ColorPair).toColor,
                                ((first as n1_2<*>).value as Number).toFloat()))
                Unit
            }
            1 -> {
                val effectScope = arg as LifecycleResumePauseEffectScope
                val coroutineScope = effectScope.lifecycleScope
                val screenId = second as String
                val viewModel = first as ScreenViewModel
                val job = coroutineScope.launch { viewModel.onResume(screenId) }
                // Cancels the onResume job when the effect pauses or is disposed.
                effectScope.onPauseOrDispose { job.cancel() }
            }
            else -> {
                val scope = arg as S_2
                // E.g. density 2, first 30, second 10: offset is 180 - 30 = 150, and 160 is passed
                // on.
                val offset = scope.density * 90.0f - ((first as z.b_2<*, *>).d() as Number).toFloat()
                scope.i(((second as z.b_2<*, *>).d() as Number).toFloat() + offset)
                Unit
            }
        }
    }
}
