/*
 * Supplies encrypted SharedPreferences that are built on first access. A GeneralSecurityException
 * while building them is logged, the account is removed, the login repository is marked logged
 * out, and null is returned. Callers must therefore handle null preferences.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.GeneralSecurityException
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.repository.login.LoginRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

internal class SecureStorageInitializer : KoinComponent {

    private val accountHandler by inject<AccountHandler>()

    /**
     * Nothing is built until the Lazy is read. The default synchronized lazy runs the block once
     * and caches the result, including null.
     */
    fun getLazySecurePrefs(context: Context): Lazy<SharedPreferences?> {
        return lazy {
            try {
                val masterKeyBuilder = MasterKey.Builder(context).apply {
                    setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                }

                EncryptedSharedPreferences.create(
                    context,
                    "secure_prefs",
                    masterKeyBuilder.build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            } catch (e: GeneralSecurityException) {
                Timber.e(e, "Error while creating secure shared prefs")
                // The lambda is not suspending, so runBlocking holds the thread that first reads
                // the Lazy until logout finishes.
                runBlocking {
                    accountHandler.removeAccount(reason = LogoutReason.STORAGE_EXCEPTION)
                    get<LoginRepository>().setLoggedOut()
                }
                null
            }
        }
    }
}
