package settingsdi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profilesettings.ProfileSettingsCache

/**
 * Koin definition of [ProfileSettingsCache]. Only the definition the login module registers is
 * known, so neither the variant nor the flag is read.
 */
class ProfileSettingsCacheDefinitions(private val variant: Int, private val flag: Byte) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ProfileSettingsCache()
}
