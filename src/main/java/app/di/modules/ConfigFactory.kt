package app.di.modules

import android.net.Uri
import app.environment.EnvironmentConfig
import app.http.AppUserAgent
import common.deviceName
import no.renrolor.innlogging.core.UserAgent
import no.renrolor.innlogging.library.model.ClientIdAndSecret
import no.renrolor.innlogging.library.model.HttpConfiguration
import no.renrolor.innlogging.library.model.LoginScope
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the sign-in library's [NrkConfig] (kind 4 is the only kind used). The login host is the
 * one of the chosen environment, the User-Agent the app's own. The client id and the callback uri
 * are the ones the app's code checks for: the deep link view model waits for
 * "sso/callback/<client id>/deep_link", the launcher's intent filter takes the callback's scheme,
 * and the library's isLoginUri wants the client id in the callback path. No client secret is
 * known, so it is empty.
 */
class ConfigFactory(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? {
        val context = koinScope.androidContext()
        val environmentConfig = koinScope.get(EnvironmentConfig::class, null, null) as EnvironmentConfig
        return NrkConfig(
            clientIdAndSecret = ClientIdAndSecret(CLIENT_ID, ""),
            callbackUri = Uri.parse("nrktv://sso/callback/$CLIENT_ID"),
            loginConfiguration = HttpConfiguration(
                UserAgent(AppUserAgent.buildUserAgent(context)),
                environmentConfig.loginHost,
            ),
            loginScope = LoginScope("openid profile email"),
            deviceName = deviceName,
            productNameForSSO = "",
            // Nothing else starts the library's login state: the service starts it when it is created.
            automaticallyLoginAtStartup = true,
        )
    }
}

private const val CLIENT_ID = "tv.nrk.no.android2"
