/*
 * Handles the result of a login interaction. On OK or cancel it passes any returned URI to the
 * login service in the background. If login is required and the session is not logged in yet, it
 * also routes the profile store's session flow through handleSessionState. Verification-failed and
 * unknown codes are reported as non-fatal. The caller's onResult runs after the branch for every
 * code, and sessionJob keeps at most one session collector per handler.
 */
package login.launcher

import androidx.navigation.NavOptions as NavBackStackArgs
import app.profile.data.ProfileStore
import app.profile.data.isLoggedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import logging.Logger
import logging.reportNonFatal
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResultCode
import no.renrolor.innlogging.library.LoginService
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel

/**
 * Implements the function type so an instance can be passed straight to the activity result
 * launcher as its callback.
 */
class LoginResultHandler(
    private val scope: CoroutineScope,
    private val requiresLogin: Boolean,
    private val navigator: ProfileStore,
    private val onResult: (LoginInteractionResult) -> Unit,
    private val loginService: LoginService,
    private val navigate: (NavigationModel, NavBackStackArgs) -> Unit,
) : (LoginInteractionResult) -> Unit {
    /**
     * Null until the first collector starts; kept so a later result can cancel that collector
     * before starting a new one.
     */
    private var sessionJob: Job? = null

    override fun invoke(result: LoginInteractionResult) {
        Logger.tag("LoginInteractionResult")
        Logger.log("Result received: ${result.resultCode} - ${result.resultUri}")
        when(result.resultCode) {
            LoginInteractionResultCode.RESULT_OK, LoginInteractionResultCode.RESULT_CANCELLED -> {
                // The callback job is launched and never awaited, so the session check below may
                // run before the login service has handled the URI.
                result.resultUri?.let { _ ->
                    scope.launch(Dispatchers.IO) { handleWebViewCallback(loginService, result) }
                }
                // Wait for the session to settle before deciding where to go next
                if (requiresLogin && !navigator.session.isLoggedIn) {
                    // The flow collector replaces any earlier one and stops after the first
                    // logged-in state has been handled.
                    sessionJob?.cancel()
                    // onEach comes before takeWhile so the emission that makes the session logged
                    // in is still handled. takeWhile reads the store's current session, not the
                    // emitted state.
                    sessionJob = navigator
                        .sessionFlow
                        .onEach { state ->
                            state?.handleSessionState(navigate)
                        }
                        .takeWhile { !navigator.session.isLoggedIn }
                        .launchIn(scope)

                }
            }

            LoginInteractionResultCode.RESULT_VERIFICATION_FAILED, LoginInteractionResultCode.RESULT_UNKNOWN -> {
                reportNonFatal(
                    message = "Login result got verification failed or unknown",
                    params = "(${result.resultCode}): ${result.resultUri}",
                    null,
                )
            }
        }
        onResult(result)
    }
}
