/*
 * Runs one of four behaviours picked by kind. Kinds 0 and 3 set graphics layer properties from a
 * captured animated value. Kind 1 turns a NavigationModel into a TV route for the captured
 * navigator. Kind 2 wraps a SnowplowPlug in an impression event for the captured handler. Each
 * returns Unit.
 */
package app.velvibex

import app.navigation.tv.MainScreenNavigate
import app.common.NavigationModel
import series.common.SeriesUiEvent
import snowplow.types.SnowplowPlug
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                val progress = captured as State<*>
                // Progress 0 gives offsets 80 and 35 and rotation -15; progress 1 gives 63, 25 and
                // -25; the offsets are scaled by density into pixels.
                val offsetX = 80 - (progress.value as Number).toFloat() * 17.0f
                scope.translationX = scope.density * offsetX
                val offsetY = 35 - (progress.value as Number).toFloat() * 10.0f
                scope.translationY = scope.density * offsetY
                scope.rotationZ = -15.0f - (progress.value as Number).toFloat() * 10
                scope.transformOrigin = androidx.compose.ui.graphics.TransformOrigin.Center
                return Unit
            }

            1 -> {
                val navModel = p1 as NavigationModel
                val route = navModel.createTvNavigationModel()
                // A null route means no navigation happens.
                if (route != null) {
                    (captured as MainScreenNavigate).invoke(route)
                }
                return Unit
            }

            2 -> {
                val event = SeriesUiEvent.OnImpression(p1 as SnowplowPlug)
                @Suppress("UNCHECKED_CAST")
                (captured as (SeriesUiEvent) -> Unit).invoke(event)
                return Unit
            }

            else -> {
                val scope = p1 as GraphicsLayerScope
                // Used as pixels directly, with no density scaling.
                scope.translationY = ((captured as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat()
                return Unit
            }
        }

    }


}
