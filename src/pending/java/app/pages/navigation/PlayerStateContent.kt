/*
 * Shows LogoAnimationIn and, through its callback, moves the shared logo state on to Out.
 */
package app.pages.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PlayerStateContent(
    private val state: MutableState<LogoAnimationType>,
) {

    @Composable
    operator fun invoke() {
        LogoAnimationIn({ state.value = LogoAnimationType.Out })
    }

}
