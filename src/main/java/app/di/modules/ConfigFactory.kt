package app.di.modules

import android.net.Uri
import app.environment.EnvironmentConfig
import app.http.UserAgent2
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
 * one of the chosen environment, the User-Agent the app's own. The callback uri is the prefix the
 * deep link interceptor checks for. The sign-in service is a stand-in here: no client id or secret
 * is known, so both are empty.
 */
class ConfigFactory(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? {
        val context = koinScope.androidContext()
        val environmentConfig = koinScope.get(EnvironmentConfig::class, null, null) as EnvironmentConfig
        return NrkConfig(
            clientIdAndSecret = ClientIdAndSecret("", ""),
            callbackUri = Uri.parse("example://sso/callback"),
            loginConfiguration = HttpConfiguration(
                UserAgent(UserAgent2.buildUserAgent(context)),
                environmentConfig.loginHost,
            ),
            loginScope = LoginScope("openid profile email"),
            deviceName = deviceName,
            productNameForSSO = "",
        )
    }
}
