/*
 * Packs several Compose callbacks into one function type: kind picks the branch, first and second
 * carry the captured values, and p is cast to the type that branch expects. A kind paired with the
 * wrong captures or argument fails with a ClassCastException. Branches that only act return Unit,
 * and kind 3 returns an IntOffset.
 */
package app.listpref

import android.graphics.RuntimeShader
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.navigation.legacy.setShaderTime
import coil.compose.AsyncImagePainter
import epg.ui.EpgPortableViewModel
import epg2.EpgUiState
import java.time.LocalDate

internal class ComposeLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any) -> Any {
    override fun invoke(p: Any): Any =
        when (kind) {
            // first is a shader-and-brush pair and second a State holding a number used as time;
            // the resolution is set from the draw size before the rect is filled.
            0 -> {
                val drawScope = p as DrawScope
                val shaderWithColor = first as Pair<*, *>
                val shader = shaderWithColor.first as RuntimeShader
                val color = shaderWithColor.second as Brush
                val size = drawScope.size
                setShaderResolution(shader, size.width, size.height)
                setShaderTime(shader, ((second as State<*>).value as Number).toFloat())
                drawScope.drawRect(brush = color)
                Unit
            }

            // After a successful image load, the drawable and its intrinsic size go into the two
            // states; a drawable with no intrinsic size reports -1, which passes into IntSize
            // unchanged.
            1 -> {
                val success = p as AsyncImagePainter.State.Success
                val drawable = success.result.drawable
                val drawableState = first as MutableState<Any?>
                drawableState.value = drawable
                val v = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                val drawableSize = IntSize(v, h)
                val sizeState = second as MutableState<Any?>
                sizeState.value = drawableSize
                Unit
            }

            // Resets the interaction flag before asking the view model for the chosen date's data.
            2 -> {
                val date = p as LocalDate
                val hasInteracted = second as MutableState<Any?>
                hasInteracted.value = false
                val viewModel = first as EpgPortableViewModel
                viewModel.fetchDataForDate(date)
                Unit
            }

            // x is the first state's number truncated to Int, and y is the negated viewport height
            // in pixels; e.g. 100.dp at density 2 gives -200.
            3 -> {
                val density = p as Density
                val contentHeightState = first as MutableState<*>
                val viewport = second as State<*>
                IntOffset(
                    (contentHeightState.value as Number).toFloat().toInt(),
                    -with(density) { (viewport.value as Dp).roundToPx() },
                )
            }

            else -> {
                // Any kind other than 0 to 3 lands here; props.b is called with the requester only
                // for a Success2 state with entries, and otherwise the properties stay as they
                // are.
                val props = p as FocusProperties
                val uiState = first as EpgUiState
                if (uiState is EpgUiState.Success2 &&
                    uiState.entries.isNotEmpty()
                ) {
                    props.b(second as FocusRequester)
                }
                Unit
            }
        }
}
