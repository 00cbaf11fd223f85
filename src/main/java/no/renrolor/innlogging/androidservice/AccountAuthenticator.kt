/*
 * Serves as the system account authenticator for the login library. addAccount uses configuration
 * and the current login state to choose between returning an intent for the system to launch and
 * starting a login itself. getAuthToken hands back only a token that AccountManager already holds.
 * The remaining callbacks return empty bundles or an empty label, and the companion holds string
 * key names.
 */
package no.renrolor.innlogging.androidservice

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import no.renrolor.innlogging.androidservice.ui.AlreadyLoggedInDialog
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.repository.login.LoginResultData
import no.renrolor.innlogging.library.repository.login.LoginState

class AccountAuthenticator(
    private val context: Context,
    private val loginService: LoginService,
    private val nrkConfig: NrkConfig
) : AbstractAccountAuthenticator(context) {
    /**
     * Extends Error rather than Exception, so handlers that catch Exception do not catch it.
     */
    class TokenError(message: String) : Error(message)

    override fun editProperties(response: AccountAuthenticatorResponse, value: String): Bundle {
        // Not implemented
        return Bundle()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        // Only read when no settings intent is configured
        val loggedInUser by lazy { loginService.loggedInUser.value as LoginResultData }
        when {
            // This branch is checked first, so a configured settings intent is always returned and
            // the login state is never read. The lazy cast below throws ClassCastException if
            // loggedInUser holds anything other than LoginResultData.
            nrkConfig.addAccountFromAndroidSettingsIntent != null -> {
                putParcelable(AccountManager.KEY_INTENT, nrkConfig.addAccountFromAndroidSettingsIntent)
            }

            loggedInUser.loginState == LoginState.In -> {
                // With multiple adult profiles enabled, a logged-in user can start another login.
                // Otherwise the bundle carries an intent for the already-logged-in dialog instead.
                if (nrkConfig.isMultipleAdultProfilesEnabled) {
                    loginService.startLogin(additionalAcrValues = AcrValues())
                } else {
                    AlreadyLoggedInDialog::class.java.let { dialogClass ->
                        val dialogIntent = Intent(context, dialogClass)
                        putParcelable(AccountManager.KEY_INTENT, dialogIntent)
                    }
                }
            }

            // Any state not listed here leaves the bundle empty and starts nothing, because the
            // when has no else branch.
            loggedInUser.loginState == LoginState.NotInitialized || loggedInUser.loginState == LoginState.Offgrid || loggedInUser.loginState == LoginState.Out -> {
                loginService.startLogin(additionalAcrValues = AcrValues())
            }
        }
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, bundle: Bundle): Bundle {
        // Not implemented
        return Bundle()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        // peekAuthToken reads only the cached token and does not ask the authenticator to fetch
        // one. A null or empty value therefore ends in TokenError instead of a login.
        val accountManager = AccountManager.get(context)
        val authToken = accountManager.peekAuthToken(account, authTokenType)

        if (authToken == null || authToken.isEmpty()) {
            throw TokenError("Token is empty! Response: $response, Account: $account, authTokenType: $authTokenType, options: $options")
        } else {
            // A null account yields null name and type entries.
            putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
            putString(AccountManager.KEY_AUTHTOKEN, authToken)
        }
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<String>): Bundle {
        return Bundle()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        loginOptions: Bundle
    ): Bundle = Bundle()

    override fun getAuthTokenLabel(authTokenType: String): String = ""

    companion object {
        const val PROFILE_AVATAR = "avatar"
        const val PROFILE_COLOR = "color"

        const val REFRESH_TOKEN_KEY = "refreshToken"
        const val ADDITIONAL_URL_PARAMETERS = "additionalUrlParameters"
        const val IS_STARTED_FROM_LOGIN_TEASER = "isStartedFromLoginTeaser"
        const val NRK_SESSION_ID = "nrkSessionId"
        const val CONSENT_REQUIREMENTS = "consent_requirements"
        const val CALLBACK_PATH = "callback_path"
    }
}
