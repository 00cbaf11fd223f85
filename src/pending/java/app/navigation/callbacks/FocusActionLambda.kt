/*
 * Switches on kind to run a focus callback, apply a login activity result, set the player UI
 * state, or pass target to arg. It always returns Unit.
 */
package app.navigation.callbacks

import loginflow.LoginFlowViewModel
import loginflow.LoginScreenState
import app.player.viewmodel.PlayerUiState
import player.PlayerViewModel
import s0.D_2
import s0.K_2
import s0.v_2

class FocusActionLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val focusState = arg as K_2
                // Target runs only when the focus flag is true; kind 2 passes the flag on either
                // way.
                if (focusState.g()) {
                    (target as () -> Any?).invoke()
                }
            }
            1 -> {
                val activityResult = arg as g.a_2
                val viewModel = target as LoginFlowViewModel
                // A false result leaves screenState unchanged.
                if (viewModel.loginRepository.loginService.handleActivityResponse(activityResult.w, activityResult.x)) {
                    val handled = LoginScreenState.ResponseHandled(viewModel.loginContext())
                    // The second slot of the pair is cleared to null.
                    viewModel.screenState.value = Pair(handled, null)
                }
            }
            2 -> {
                val focusState = arg as K_2
                (target as (Boolean) -> Any?).invoke(focusState.g())
            }
            3 -> {
                (target as PlayerViewModel).uiState.value = arg as PlayerUiState
            }
            else -> {
                (arg as v_2).d(target as D_2)
            }
        }
        return Unit
    }
}
