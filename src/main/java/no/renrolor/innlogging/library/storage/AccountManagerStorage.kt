package no.renrolor.innlogging.library.storage

import android.accounts.Account

/**
 * Keeps the refresh token, in the AccountManager or, when that fails, in a fallback storage.
 */
interface AccountManagerStorage {
    fun enableFallbackRefreshToken(refreshToken: String)
    fun getAccountFallback(): Account?
    fun getRefreshToken(): String?
    fun isFallback(): Boolean
    fun removeFallbackAccountAndRefreshToken()
    fun updateRefreshToken(refreshToken: String?)
}
