/*
 * Renders a watch-from-start button inside an animated visibility scope and keeps focus from being
 * stranded on it when the buttons hide.
 */
package app.player.controls

import mycontent2.VoidAction
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.R
import app.theme.stringResource
import player.ExoPlayerState
import ui.icons.AppIcons

@Composable
internal fun AnimatedVisibilityScope.PlayerButtonsVisibilityContent(
    buttonsVisible: Boolean,
    buttonsFocusRequester: FocusRequester,
    state: ExoPlayerState,
) {
    // Set by the button's focus listener; true while the button or a child holds focus.
    var focusInButtons by remember { mutableStateOf(false) }

    // Hands focus to the requester when the buttons hide while they hold focus.
    LaunchedEffect(buttonsVisible) {
        // The effect is keyed on visibility only, so this check runs when visibility changes, not
        // when focus moves.
        if (!buttonsVisible && focusInButtons) {
            buttonsFocusRequester.requestFocus()
        }
    }

    primaryButton(
        text = stringResource(R.string.watch_from_start),
        iconName = AppIcons.RepeatBack,
        onClick = remember(state) { VoidAction(4, state) },
        modifier = Modifier.onFocusChanged { focusInButtons = it.hasFocus },
    )
}
