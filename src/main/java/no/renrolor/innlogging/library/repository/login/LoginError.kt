/*
 * Maps exceptions from the login layer onto a closed set of singleton errors, each carrying
 * user-facing Norwegian text. fromException checks the interceptor family, then the user-state
 * family, and sends anything else to General, so callers only ever match the listed objects.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.library.IdentitiesException
import no.renrolor.innlogging.library.InvalidGrantAndForcedLoggedOutException
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.LoginStateInterceptorException
import no.renrolor.innlogging.library.OffgridErrorException
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.TokenException
import no.renrolor.innlogging.library.UserStateException

sealed class LoginError(override val message: String, override val cause: Throwable? = null) : Throwable(message) {
    companion object {
        @Suppress("CyclomaticComplexMethod")
        fun fromException(e: Throwable): LoginError {
            return when (e) {
                is LoginStateInterceptorException -> when (e) {
                    is OffgridErrorException -> Offgrid
                    is InvalidGrantAndForcedLoggedOutException -> InvalidGrantAndForcedLogged
                    is InvalidGrantException -> InvalidGrant
                }
                is UserStateException -> when (e) {
                    is TokenException -> Token
                    is IdentitiesException -> Identities
                    is SwitchIdentityException -> SwitchIdentity
                    is RefreshTokenException -> RefreshToken
                }
                else -> General
            }
        }
    }

    /**
     * Only Offgrid has its own wording, and LoginState.getLoginState reads it to choose its
     * Offgrid state.
     */
    object Offgrid : LoginError("Brukerdata er midlertidig utilgjengelig. Prøv igjen senere.")
    object General : LoginError("Noe gikk galt. Prøv igjen senere.")
    object Token : LoginError("Noe gikk galt. Prøv igjen senere.")
    object Identities : LoginError("Noe gikk galt. Prøv igjen senere.")
    object SwitchIdentity : LoginError("Noe gikk galt. Prøv igjen senere.")
    object RefreshToken : LoginError("Noe gikk galt. Prøv igjen senere.")
    /**
     * Both invalid-grant cases share one message, so a forced logout is told apart by the object,
     * not the text.
     */
    object InvalidGrantAndForcedLogged : LoginError("Du ble logget ut.")
    object InvalidGrant : LoginError("Du ble logget ut.")
}
