package avatardi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilesettings.ProfileSettingsDataSource

/**
 * Koin definition of [ProfileSettingsDataSource]. Only the definition the login module registers
 * is known, so the variant is not read.
 */
class ProfileSettingsDataSourceDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ProfileSettingsDataSource()
}
