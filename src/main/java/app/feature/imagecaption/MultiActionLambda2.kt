/*
 * Single callback whose kind picks one of four jobs: configuring focus properties, scaling a
 * graphics layer, calling a stored function, or wrapping a playable episode in a primary-action
 * event.
 */
package app.feature.imagecaption

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.episode.item.EpisodeListItem
import series.common.SeriesUiEvent as ScreenAction

class MultiActionLambda2(private val kind: Int, private val value: Any) : (Any) -> Any {
    override fun invoke(o: Any): Any = when (kind) {
        0 -> {
            val receiver = o as FocusProperties
            // Focus entering this node is redirected to the requester, while the node itself
            // cannot take focus.
            receiver.onEnter = FocusRequestLambda(value as FocusRequester, 0)
            receiver.canFocus = false
            Unit
        }
        1 -> {
            val graphicsLayerScope = o as GraphicsLayerScope
            val scale = value as State<Float>
            // The same value on both axes keeps the scale uniform; 1.1 enlarges by ten percent.
            graphicsLayerScope.scaleX = scale.value
            graphicsLayerScope.scaleY = scale.value
            Unit
        }
        // Returns whatever the stored function returns instead of Unit.
        2 -> (value as () -> Any).invoke()
        else -> {
            (value as (Any) -> Unit).invoke(ScreenAction.OnPrimaryActionClicked(o as EpisodeListItem.Playable))
            Unit
        }
    }
}
