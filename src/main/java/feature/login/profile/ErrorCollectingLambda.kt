/*
 * Handles each login error value by logging it and forwarding a load state to the parent's shared
 * errors flow.
 */
package feature.login.profile

import app.state2.LoadState
import logging.Logger
import no.renrolor.innlogging.library.repository.login.LoginError

internal class ErrorCollectingLambda(
    private val parent: UserProfilesErrorFlowProvider
) : suspend (LoginError?) -> Unit {
    override suspend fun invoke(error: LoginError?) {
        val cause = error?.cause

        Logger.log("ERROR::$error::$cause")

        // Null clears the state with NoError; otherwise only the cause is passed on.
        if (error == null) {
            parent.errors.emit(LoadState.NoError)
        } else {
            parent.emitError(error.cause)
        }
    }
}
