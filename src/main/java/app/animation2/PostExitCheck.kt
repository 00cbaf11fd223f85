/*
 * Returns true only when both states are the same and that state is PostExit; every unequal pair
 * returns false.
 */
package app.animation2

import androidx.compose.animation.EnterExitState

internal object PostExitCheck : (EnterExitState, EnterExitState) -> Boolean {
    override fun invoke(first: EnterExitState, second: EnterExitState): Boolean {
        return if (first == second) {
            first == EnterExitState.PostExit
        } else {
            false
        }
    }
}
