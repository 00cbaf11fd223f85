/*
 * Keeps the login account and its refresh token either in the Android AccountManager or, once
 * adding there fails twice, in the fallback slot of AccountManagerStorage. Every lookup, token
 * request and removal first asks accountManagerStorage.isFallback() and then uses either the
 * stored fallback account or the first AccountManager account of type "no.renrolor". Removal ends
 * by clearing user info, current identity and timestamps in both modes.
 */
package no.renrolor.innlogging.library

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import timber.log.Timber

/**
 * This class deals with keeping, using and clearing the account in the AccountManager.
 * In case the AccountManager doesn't work, it keeps the refresh token in AccountManagerStorage and
 * start using a fallback strategy
 */
internal class AccountManagerWrapper(
    private val accountManager: AccountManager,
    private val accountManagerStorage: AccountManagerStorage,
    private val userInfoStorage: UserInfoStorage,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val timestampStorage: TimestampStorage,
    private val loginEventLogger: LoginEventLogger
) {

    /**
     * Two attempts 500 ms apart; if both throw, the refresh token moves to fallback storage and
     * the fallback login is logged, so later calls take the fallback branch. No exception escapes
     * this method.
     */
    suspend fun addAccountAndToken(account: Account, refreshToken: String) {
        try {
            addAccount(account, refreshToken)
        } catch (e: Exception) {
            // try again
            delay(500L)
            try {
                addAccount(account, refreshToken)
            } catch (e: Exception) {
                Timber.e(e, "Could not create AccountManager account")
                accountManagerStorage.enableFallbackRefreshToken(refreshToken)
                loginEventLogger.loginFallback()
            }
        }
    }

    /**
     * The refresh token is stored only after addAccountExplicitly returns without throwing; no
     * password or user data is set on the account.
     */
    private fun addAccount(account: Account, refreshToken: String) {
        accountManager.addAccountExplicitly(account, null, null)
        accountManagerStorage.updateRefreshToken(refreshToken)
    }

    /**
     * In fallback mode the stored account, which may be null, goes straight to fallbackCallback
     * and accountManagerCallback is never called. Otherwise AccountManager is asked for an
     * AUTH_TOKEN_TYPE token with notifyAuthFailure true, and the null handler means the callback
     * runs on the main thread.
     */
    fun getAuthToken(
        account: Account,
        accountManagerCallback: AccountManagerCallback<Bundle>,
        fallbackCallback: (Account?) -> Unit
    ) {
        if (accountManagerStorage.isFallback()) {
            fallbackCallback(accountManagerStorage.getAccountFallback())
        } else {
            accountManager.getAuthToken(
                account,
                AUTH_TOKEN_TYPE,
                null,
                true,
                accountManagerCallback,
                null
            )
        }
    }

    internal fun getNrkAccount(): Account? =
        if (accountManagerStorage.isFallback()) {
            accountManagerStorage.getAccountFallback()
        } else {
            // Only the first account of type "no.renrolor" is used; null when none exists.
            accountManager.getAccountsByType("no.renrolor").firstOrNull()
        }

    fun isFallback(): Boolean = accountManagerStorage.isFallback()

    /**
     * An absent AccountManager account skips only the removal step; stored state is still cleared
     * afterwards.
     */
    suspend fun removeAccount() {
        if (accountManagerStorage.isFallback()) {
            accountManagerStorage.removeFallbackAccountAndRefreshToken()
        } else {
            val account = accountManager.getAccountsByType("no.renrolor").firstOrNull()
            if (account != null) {
                removeAccountInAccountManager(account)
            }
        }

        clearAccountState()
    }

    private suspend fun clearAccountState() {
        userInfoStorage.clear()
        currentIdentityStorage.clear()
        timestampStorage.clear()
    }

    private suspend fun removeAccountInAccountManager(account: Account) {
        removeAccountSuspend21(account)
    }

    /**
     * Resumes once AccountManager invokes the callback, without reading the Boolean result.
     */
    private suspend fun removeAccountSuspend(account: Account) = suspendCoroutine<Unit> { continuation ->
        accountManager.removeAccount(
            account,
            AccountManagerCallback<Boolean> {
                continuation.resume(Unit)
            },
            null
        )
    }

    /**
     * The result Bundle is not inspected, so a failed removal still resumes and removeAccount goes
     * on to clear the stored state.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private suspend fun removeAccountSuspend21(account: Account) = suspendCoroutine<Unit> { continuation ->
        accountManager.removeAccount(
            account,
            null,
            AccountManagerCallback<Bundle> {
                continuation.resume(Unit)
            },
            null
        )
    }

    companion object {
        /**
         * This specifies which AuthToken we request from AccountManager
         */
        const val AUTH_TOKEN_TYPE = "no.renrolor.refresh"
    }
}
