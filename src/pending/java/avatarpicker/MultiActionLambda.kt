/*
 * A one-argument function whose body is picked by kind and works on two captured values. Kind 0
 * scales a layer from the bottom centre, kind 1 handles an options click, kind 2 inserts an EPG
 * reminder, and every other kind starts an EPG load and returns a DisposeAction.
 */
package avatarpicker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.sqlite.SQLiteConnection
import effects.DisposeAction
import epg.EpgItem
import epg.EpgReminderDaoImpl
import feedback.ClickFeedback
import guide.EpgRepository
import options.OptionsUiState

// Merged lambda bodies, selected by kind.
class MultiActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val graphicsLayer = p1 as GraphicsLayerScope
            val translationXStart = first as Animatable<Float, AnimationVector1D>
            val translationYStart = second as Animatable<Float, AnimationVector1D>
            // Values pass straight through, so 1.25 means 125 percent on each axis.
            graphicsLayer.scaleX = translationXStart.value
            graphicsLayer.scaleY = translationYStart.value
            graphicsLayer.transformOrigin = TransformOrigin(0.5f, 1.0f)
            Unit
        }
        1 -> {
            val entry = p1 as OptionsUiState.Content.Item
            val navigateState = second as MutableState<Any?>
            val viewModel = first as ClickFeedback
            // The state is set before the haptic call, so a throwing vibrateClick still leaves it
            // set.
            navigateState.value = entry.value
            viewModel.vibrateClick()
            Unit
        }
        2 -> {
            val epgReminderRepository = first as EpgReminderDaoImpl
            val epgItem = second as EpgItem
            // p1 must be the SQLiteConnection supplied by the caller.
            epgReminderRepository.insertAdapter.insert(p1 as SQLiteConnection, epgItem)
            Unit
        }
        else -> {
            val epgChannelId = second as String
            val epgRepository = first as EpgRepository
            epgRepository.loadEpg(epgChannelId)
            // Loading starts before the DisposeAction built from 1 and the repository is returned.
            DisposeAction(1, epgRepository)
        }
    }
}
