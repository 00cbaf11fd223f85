/*
 * Applies one of six small Compose updates chosen by caseValue, using the stored payload and the
 * argument. Every case but 2 writes into state or a scope and returns Unit; case 2 ignores the
 * argument and returns the current IntOffset from the payload state.
 */
package app.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import cards.ListCard
import player.ui2.PlayerSeekBarMobileState
import settings.SettingOption
import settings.SettingsViewModel
import app.compose4.PinchToZoomState

// Shared callback for several unrelated call sites; caseValue selects the behaviour.
class MultiCaseLambda(private val caseValue: Int, private val payload: Any) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        return p1.let { actual ->
            when {
                // Alpha follows the animatable's current value each time the layer block runs.
                caseValue == 0x0 -> {
                    (actual as GraphicsLayerScope).alpha = ((payload) as Animatable<Float, *>).value
                    Unit
                }
                caseValue == 0x1 -> {
                    ((payload) as SettingsViewModel).selectedSetting.value = actual as SettingOption
                    Unit
                }
                caseValue == 0x2 -> ((payload) as State<IntOffset>).value
                caseValue == 0x3 -> {
                    actual as IntSize
                    ((payload) as PlayerSeekBarMobileState).seekPosition.intValue = actual.width
                    Unit
                }
                caseValue == 0x4 -> {
                    actual as Animatable<Float, *>
                    val value = actual.value
                    val zoomState = (payload) as PinchToZoomState
                    // The animated value is clamped into zoomRange, so 3.5 with a range of 1 to 3
                    // stores 3.
                    zoomState.state.value = value.coerceIn(zoomState.zoomRange)
                    Unit
                }
                else -> {
                    (actual as SemanticsPropertyReceiver).contentDescription =
                        ((payload) as ListCard.Model).accessibilityLabel
                    Unit
                }
            }
        }
    }
}
