package app.di2

import android.content.Context
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of [ProfileSettingsStorage], built from the Context in the scope as in
 * installProfileSettingsModule. Only this definition is known, so the variant is not read.
 */
class ProfileSettingsStorageDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ProfileSettingsStorage(scope.get(Context::class, null, null))
}
