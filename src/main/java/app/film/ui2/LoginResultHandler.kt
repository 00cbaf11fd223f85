/*
 * Handles the outcome of a login interaction, and can be passed wherever a plain function callback
 * is expected. Only a successful result has effects: it shows a confirmation snackbar and marks
 * the login state as logged in. Cancelled, failed-verification and unknown results do nothing.
 */
package app.film.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResultCode

class LoginResultHandler(
    val scope: CoroutineScope,
    val loginState: LoginState,
    val snackbarHostState: SnackbarHostState,
    val context: Context
) : (LoginInteractionResult) -> Unit {
    override fun invoke(loginResult: LoginInteractionResult) {
        when (loginResult.resultCode) {
            LoginInteractionResultCode.RESULT_OK -> {
                // showSnackbar suspends until the snackbar goes away, so it runs in its own
                // coroutine and onLoggedIn is called at once.
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.login_completed))
                }
                loginState.onLoggedIn()
            }
            LoginInteractionResultCode.RESULT_CANCELLED,
            LoginInteractionResultCode.RESULT_VERIFICATION_FAILED,
            LoginInteractionResultCode.RESULT_UNKNOWN -> Unit
        }
    }
}
