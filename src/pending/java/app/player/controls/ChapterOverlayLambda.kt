/*
 * Shows the seek bar label for the player state, styled with a highlight, a shape clip, a light
 * background and horizontal padding. It also attaches action handlers: one always and one only
 * while the state is visible.
 */
package app.player.controls

import actions.onAction
import actions.onActionIf
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import callbacks.ActionLambda
import decoration.shapedHighlight
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import player.ui.SeekBarLabel
import selectors.ShapeSelector
import stateful.StateLambda
import styling.StyleSelector
import theme.LocalAppDimensions
import theme.LocalAppShapes
import theme.selectShape

class ChapterOverlayLambda(
    val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke() {
        val playerState = viewModel.playerState
        val value = playerState.value
        // Keyed on playerState, so a new state holder gets a new action and the old one is not
        // reused.
        val stateAction = remember(playerState) { StateLambda(2, playerState) }
        val modifier =
            Modifier
                .onAction(stateAction)
                .shapedHighlight(LocalAppShapes.current.selectShape(remember { ShapeSelector(3) }))
                .clip(LocalAppShapes.current.selectShape(remember { StyleSelector(4) }))
                .selrilixBackground(0, remember { BackgroundModifierLambda2 })
                .padding(horizontal = LocalAppDimensions.current.extraLarge)
        // Visibility is read from the current state value. It is passed as the condition for the
        // extra action on the label.
        val enabled = playerState.value.isVisible()
        SeekBarLabel(
            value,
            modifier.onActionIf(enabled, remember { ActionLambda(3) }),
        )
    }
}
