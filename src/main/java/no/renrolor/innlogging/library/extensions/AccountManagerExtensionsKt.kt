/*
 * Provides suspend wrappers around AccountManager's callback-based account removal, plus a lookup
 * of the first account of the "no.renrolor" type. The plain removeAccount extension always routes
 * to the API 21 variant. Each wrapper suspends until the AccountManager callback runs, then
 * resumes with Unit.
 */
package no.renrolor.innlogging.library.extensions

import android.accounts.Account
import android.accounts.AccountManager
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Only the first account of type "no.renrolor" is used; null when none exists.
 */
fun AccountManager.getNrkAccount(): Account? {
    return getAccountsByType("no.renrolor").firstOrNull()
}

/**
 * Has one parameter, so it cannot clash with the multi-argument AccountManager members.
 */
suspend fun AccountManager.removeAccount(account: Account) =
    removeAccountSuspend21(account)

@Suppress("DEPRECATION")
suspend fun AccountManager.removeAccountSuspend(account: Account) {
    // The three-argument call resolves to the AccountManager member form (callback, handler); with
    // a null handler, the callback is posted to the main thread.
    suspendCoroutine<Unit> { continuation ->
        removeAccount(
            account,
            { continuation.resume(Unit) },
            null
        )
    }
}

@RequiresApi(21)
suspend fun AccountManager.removeAccountSuspend21(account: Account) {
    // The four-argument member takes a null Activity, then the callback and a null handler.
    suspendCoroutine<Unit> { continuation ->
        removeAccount(
            account,
            null,
            { continuation.resume(Unit) },
            null
        )
    }
}
