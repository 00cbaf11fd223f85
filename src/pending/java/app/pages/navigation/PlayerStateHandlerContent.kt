/*
 * Shows LogoAnimationOut and, through its callback, sets the shared logo state to Done.
 */
package app.pages.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PlayerStateHandlerContent(
    private val state: MutableState<LogoAnimationType>,
) {

    @Composable
    operator fun invoke() {
        LogoAnimationOut({ state.value = LogoAnimationType.Done })
    }

}
