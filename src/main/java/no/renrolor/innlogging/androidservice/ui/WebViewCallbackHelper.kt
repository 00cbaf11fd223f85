/*
 * Turns a redirect URI caught by a WebView into a WebViewCallback outcome for the login flow.
 * handleWebViewCallback compares the URI with the configured callback URI and with variants that
 * LoginUriHelper builds from it, in a fixed order. Only the plain callback leads to code exchange,
 * token storage and account creation. The other matches refresh the stored refresh token, or for
 * logout test it, before returning their outcome. Matching uses isSame, which compares scheme,
 * host and path but not the query.
 */
package no.renrolor.innlogging.androidservice.ui

import android.net.Uri
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.util.LoginQueryParams
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage

internal class WebViewCallbackHelper(
    private val accountHandler: AccountHandler,
    private val loginRepository: LoginRepository,
    private val accountManagerStorage: AccountManagerStorage,
    private val loginEventLogger: LoginEventLogger,
    private val config: NrkConfig,
) {

    private fun getRefreshToken(): String? {
        return accountManagerStorage.getRefreshToken()
    }

    private suspend fun logoutCurrentUserOrCancel() {
        // With no stored refresh token, nothing is refreshed or removed and the Logout outcome
        // still follows.
        val refreshToken = getRefreshToken() ?: return
        // The refresh acts as a probe: on success the account is kept as it is.
        when (val result = loginRepository.refreshToken(refreshToken)) {
            is Success -> Unit
            is Failure -> {
                // Only an invalid grant means the session is gone and the account must be removed
                if (result.reason is InvalidGrantException) {
                    loginRepository.removeAccount(LogoutReason.USER_LOGGED_OUT)
                }
            }
        }
    }

    private suspend fun refreshTokens() {
        val refreshToken = getRefreshToken()
        if (refreshToken != null) {
            // The refresh result is ignored, so a failed refresh never changes the outcome the
            // caller returns.
            loginRepository.refreshToken(refreshToken)
        }
    }

    private suspend fun updateTokensAndCreateAccount(code: String): LoginResult<Tokens> {
        // The configured callback URI is sent as a string together with the code from the query.
        return when (val result = loginRepository.updateTokens(config.callbackUri.toString(), code)) {
            is Success -> {
                // The login event is logged before the refresh token is saved, and the account
                // state is updated only after the account exists.
                loginEventLogger.login(LoginReason.USER_LOGIN)
                accountHandler.createAccountAndSaveToken(result.value.refreshToken)
                accountHandler.updateAccountState()
                result
            }

            is Failure -> Failure(result.reason)
        }
    }

    private fun handleAccountCreated(queryParams: LoginQueryParams, result: Success<Tokens>): WebViewCallback {
        // The first matching flag wins, so with both isChildOnboardingLogin and isResolveDeepLink
        // set the result is ChildOnboardingLoginStep.
        return when {
            queryParams.isChildOnboardingLogin -> WebViewCallback.ChildOnboardingLoginStep
            queryParams.isTelteRoLogin -> {
                // A missing telteRo value sends the user on to update it; otherwise login succeeds
                // with the child terms flag.
                if (result.value.userInfo.telteRo == null) WebViewCallback.LoginAndUpdateTelteRo else WebViewCallback.LoginSuccess(
                    result.value.userInfo.hasChildTermsAccepted(),
                )
            }

            queryParams.isResolveDeepLink -> WebViewCallback.ResolvedDeepLinkLoginStep
            else -> WebViewCallback.LoginSuccess(result.value.userInfo.hasChildTermsAccepted())
        }
    }

    private suspend fun handleLoginCallback(uri: Uri?): WebViewCallback {
        val queryParams = LoginUriHelper.getQueryParams(uri)
        // Abort and child-profiles-done redirects skip the code exchange; tokens are only
        // refreshed before returning Abort.
        if (queryParams.isAbortState || queryParams.isChildProfilesDone) {
            refreshTokens()
            return WebViewCallback.Abort
        }

        // The code is passed on as given, without a check here.
        val code = queryParams.code
        return when (val result = updateTokensAndCreateAccount(code)) {
            is Success -> handleAccountCreated(queryParams, result)
            is Failure -> WebViewCallback.Error(result.reason)
        }
    }

    suspend fun handleWebViewCallback(uri: Uri?): WebViewCallback {
        val callbackUri = config.callbackUri
        return when {
            // The query is not compared, so a callback URI carrying code and state matches here; a
            // null uri matches no branch and ends in InvalidArgument.
            uri.isSame(callbackUri) -> handleLoginCallback(uri)
            uri.isSame(LoginUriHelper.logoutCallbackUri(callbackUri.toString())) -> {
                logoutCurrentUserOrCancel()
                WebViewCallback.Logout
            }

            uri.isSame(LoginUriHelper.consentCallbackUri(callbackUri.toString())) -> {
                refreshTokens()
                WebViewCallback.Consent
            }

            uri.isSame(LoginUriHelper.childOnboardingAddCallbackUri(callbackUri.toString())) -> {
                refreshTokens()
                WebViewCallback.ChildOnboardingAddStep
            }

            uri.isSame(LoginUriHelper.consentRequirementCallbackUri(callbackUri.toString())) -> {
                refreshTokens()
                WebViewCallback.ConsentRequirements
            }

            uri.isSame(LoginUriHelper.telteRoCallbackUri(callbackUri.toString())) -> {
                refreshTokens()
                WebViewCallback.TelteRoUpdate
            }

            uri.isSame(LoginUriHelper.deepLinkCallbackUri(callbackUri.toString())) -> {
                refreshTokens()
                WebViewCallback.ResolvedDeepLink
            }

            else -> WebViewCallback.InvalidArgument
        }
    }
}

// Matches scheme and host of the callback URI and checks the path against the client id
fun Uri?.isLoginUri(callbackUri: Uri, clientId: String): Boolean {
    if (this != null && scheme == callbackUri.scheme && host == callbackUri.host) {
        val path = path
        // The client id may appear anywhere in the path, and case must match exactly.
        if (path != null && path.contains(clientId, ignoreCase = false)) {
            return true
        }
    }
    return false
}

/**
 * A null receiver is never the same; query and fragment are ignored.
 */
fun Uri?.isSame(other: Uri): Boolean {
    return this != null && scheme == other.scheme && host == other.host && path == other.path
}
