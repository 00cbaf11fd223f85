/*
 * Keeps a refresh token either as an auth token on the account returned by getNrkAccount, or, once
 * fallback mode is on, in the secure shared preferences. A boolean flag in the plain shared
 * preferences selects the mode, and each token read and write checks it first.
 * enableFallbackRefreshToken sets the flag only after the token is stored, and
 * removeFallbackAccountAndRefreshToken clears both.
 */
package no.renrolor.innlogging.library.storage

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.SharedPreferences
import no.renrolor.innlogging.library.extensions.getNrkAccount

@SuppressLint("ApplySharedPref")
internal class AccountManagerStorageImpl(
    private val accountManager: AccountManager,
    private val secureSharedPreferences: Lazy<SharedPreferences?>,
    private val sharedPreferences: SharedPreferences,
    private val sharedUserId: String,
) : AccountManagerStorage {

    override fun enableFallbackRefreshToken(refreshToken: String) {
        // The flag is set only when the token commit returns true; if the secure preferences are
        // null or the commit fails, the mode stays unchanged.
        secureSharedPreferences.value?.edit()?.putString(FALLBACK_REFRESH_TOKEN_KEY, refreshToken)?.commit()?.takeIf { it }?.also {
            sharedPreferences.edit().putBoolean(ACCOUNT_MANAGER_FALLBACK, true).commit()
        }
    }

    override fun getAccountFallback(): Account? = if (sharedPreferences.getBoolean(ACCOUNT_MANAGER_FALLBACK, false)) {
        Account(
            "NRK",
            sharedUserId,
        )
    } else {
        null
    }

    override fun getRefreshToken(): String? {
        return if (isFallback()) {
            secureSharedPreferences.value?.getString(FALLBACK_REFRESH_TOKEN_KEY, null)
        } else {
            accountManager.getNrkAccount()?.let {
                accountManager.peekAuthToken(
                    it,
                    "no.renrolor.refresh",
                )
            }
        }
    }

    override fun isFallback() =
        sharedPreferences.getBoolean(ACCOUNT_MANAGER_FALLBACK, false)

    override fun removeFallbackAccountAndRefreshToken() {
        sharedPreferences.edit().remove(ACCOUNT_MANAGER_FALLBACK).commit()
        secureSharedPreferences.value?.edit()?.remove(FALLBACK_REFRESH_TOKEN_KEY)?.commit()
    }

    override fun updateRefreshToken(refreshToken: String?) {
        if (isFallback()) {
            // A null token passed to putString removes the stored key, so clearing the token works
            // in this branch too.
            secureSharedPreferences.value?.edit()
                ?.putString(FALLBACK_REFRESH_TOKEN_KEY, refreshToken)
                ?.commit()
        } else {
            accountManager.getNrkAccount()?.let { account ->
                accountManager.setAuthToken(
                    account,
                    "no.renrolor.refresh",
                    refreshToken,
                )
            }
        }
    }
}
