package no.renrolor.innlogging.library

import android.accounts.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.model.AccountState

/**
 * Keeps track of whether an account exists in the AccountManager (or its fallback) and publishes it
 * as [accountStateFlow]. Reads local storage only.
 */
class AccountHandler internal constructor(
    private val accountManagerWrapper: AccountManagerWrapper,
    private val loginEventLogger: LoginEventLogger,
) {
    private val _accountStateFlow = MutableStateFlow(AccountState.Empty)

    /** [AccountState.Empty] until the account state has been checked. */
    val accountStateFlow: StateFlow<AccountState> = _accountStateFlow

    fun getAmAccount(): Account? = accountManagerWrapper.getNrkAccount()

    fun hasNrkAccountInAccountManager(): Boolean = getAmAccount() != null

    /** Publishes whether an account exists now. */
    fun updateAccountState() {
        _accountStateFlow.value = if (hasNrkAccountInAccountManager()) AccountState.HasAccount else AccountState.LoggedOut
    }

    suspend fun checkAccountState() {
        updateAccountState()
    }

    /** Creates the account and stores the refresh token with it. */
    suspend fun createAccountAndSaveToken(refreshToken: String) {
        accountManagerWrapper.addAccountAndToken(Account(LoginService.ACCOUNT_NAME, ACCOUNT_TYPE), refreshToken)
    }

    /** Removes the account and its stored state, and publishes [AccountState.LoggedOut]. */
    suspend fun removeAccount(reason: LogoutReason) {
        accountManagerWrapper.removeAccount()
        loginEventLogger.logout(reason)
        _accountStateFlow.value = AccountState.LoggedOut
    }

    companion object {
        const val ACCOUNT_TYPE = "no.renrolor"
    }
}
