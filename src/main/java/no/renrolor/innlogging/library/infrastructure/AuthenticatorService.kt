/*
 * Android bound service that exposes the app's account authenticator to the system. It returns the
 * authenticator's binder only for the authenticator intent action, building the authenticator from
 * Koin-provided LoginService and NrkConfig.
 */
package no.renrolor.innlogging.library.infrastructure

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import no.renrolor.innlogging.androidservice.AccountAuthenticator
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthenticatorService : Service(), KoinComponent {
    /**
     * The getter returns a new Lazy on each access, so each onBind builds a fresh
     * AccountAuthenticator.
     */
    private val authenticator
        get() = lazy {
            AccountAuthenticator(
                this,
                get<LoginService>(),
                get<NrkConfig>()
            )
        }

    override fun onBind(intent: Intent): IBinder? =
        when (intent.action) {
            // Any other action gets null, meaning no binding.
            AccountManager.ACTION_AUTHENTICATOR_INTENT -> {
                authenticator.value.iBinder
            }
            else -> null
        }
}
