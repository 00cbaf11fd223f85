package app.navigation.callbacks

import loginflow.LoginFlowViewModel
import loginflow.LoginScreenState
import app.player.viewmodel.PlayerUiState
import player.PlayerViewModel
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusProperties
import androidx.activity.result.ActivityResult

/**
 * The kind value selects the handler; target's type must match that kind's cast.
 */
class FocusActionLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val focusState = arg as FocusState
                // The action runs only when isFocused is true.
                if (focusState.isFocused) {
                    (target as () -> Any?).invoke()
                }
            }
            1 -> {
                val activityResult = arg as ActivityResult
                val viewModel = target as LoginFlowViewModel
                // The screen state changes only when the login service reports the result as
                // handled; the second half of the pair is cleared.
                if (viewModel.loginRepository.loginService.handleActivityResponse(activityResult.resultCode, activityResult.data)) {
                    val handled = LoginScreenState.ResponseHandled(viewModel.loginContext())
                    viewModel.screenState.value = Pair(handled, null)
                }
            }
            2 -> {
                val focusState = arg as FocusState
                (target as (Boolean) -> Any?).invoke(focusState.isFocused)
            }
            3 -> {
                (target as PlayerViewModel).uiState.value = arg as PlayerUiState
            }
            else -> {
                (arg as FocusProperties).up = target as FocusRequester
            }
        }
        return Unit
    }
}
