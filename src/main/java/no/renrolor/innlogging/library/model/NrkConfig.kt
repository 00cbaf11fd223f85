package no.renrolor.innlogging.library.model

import android.content.Intent
import android.net.Uri

/**
 * Configuration of the login library, given by the app.
 *
 * @property callbackUri the uri the login pages redirect back to
 * @property loginConfiguration http settings of the login server
 * @property automaticallyLoginAtStartup whether [no.renrolor.innlogging.library.LoginService] starts
 * the login repository when it is created
 */
class NrkConfig(
    val clientIdAndSecret: ClientIdAndSecret,
    val callbackUri: Uri,
    val loginConfiguration: HttpConfiguration,
    val loginScope: LoginScope,
    val deviceName: String,
    val productNameForSSO: String,
    val acrValues: AcrValues = AcrValues(),
    val newLook: Boolean = false,
    val isChildApp: () -> Boolean = { false },
    val automaticallyLoginAtStartup: Boolean = false,
    val addAccountFromAndroidSettingsIntent: Intent? = null,
    val isMultipleAdultProfilesEnabled: Boolean = false,
)

/** Client id and secret of the app at the login server. */
class ClientIdAndSecret(val clientId: String, val secret: String)

/** The OpenID Connect scope asked for at login. */
class LoginScope(val scope: String)
