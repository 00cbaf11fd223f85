/*
 * Decides from each playback position whether to show a skip overlay, trigger the skip at once or
 * clear the overlay. Interactions whose range has ended are dropped from the shared list, and the
 * first interaction whose range contains the position becomes the live one.
 */
package app.player.viewmodel

import app.navigation.callbacks.FocusActionLambda
import avatarpicker.ActionCallbackBlock
import app.player.ui2.SeekToPointUiModel
import app.player2.SeekToInteraction
import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultLansaTorPointCollector(
    private val points: MutableList<SeekToInteraction>,
    private val canShow: () -> Boolean,
    private val controller: PlayerInteractionController,
    private val autoShow: Boolean,
    private val sink: FocusActionLambda,
    private val stateProvider: StateValueReference<UiState>,
    private val scope: ActionCallbackBlock,
) : FlowCollector<Duration> {

    override suspend fun emit(value: Duration) {
        val position = value
        val predicate = PositionAfterPredicate(position)
        // The caller's list is changed in place, so a passed interaction stays gone even if
        // playback later seeks backward.
        points.removeIf(predicate::invoke)
        val livePoint = points.firstOrNull { it.showInRange.contains(position) }

        if (livePoint != null && canShow()) {
            val onClick = ModifierChain(points, livePoint, scope, sink)
            controller.stateListener = SettingsItem(controller, points, livePoint)
            // The skip is triggered at once only when auto mode is on and the interaction is
            // flagged; otherwise a skip button is shown.
            if (autoShow && livePoint.autoSkipInBingeMode) {
                onClick.invoke()
            } else {
                sink.invoke(UiState.Overlay.SkipButton(model = SeekToPointUiModel(title = livePoint.displayValue, onClick = onClick)))
            }
        }

        // Only a skip button is cleared, so other overlays stay when no interaction is live.
        if (livePoint == null && stateProvider.get() is UiState.Overlay.SkipButton) {
            sink.invoke(UiState.Nothing)
        }
    }
}
